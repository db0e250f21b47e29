/*
 * Checks that an ExamView for type "1" loads two carousel slides and one page of papers from the
 * Backend server after user 1 logs in. The view is set as the content of a bare host activity. The
 * result is read from the ExamView log tag and from which of the list and empty layouts is
 * visible.
 */
package com.zendaro.dianwang.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zendaro.codelearning.home.lunbo.ViewFlow;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.view.BaseCoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExamViewTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void hotExamsAndTheTypesPapersAreAnswered() {
		BaseCoreActivity host = Robolectric.buildActivity(BaseCoreActivity.class).setup().get();
		View view = new ExamView(host, "1").getView();
		host.setContentView(view);
		ViewFlow carousel = (ViewFlow) view.findViewById(R.id.viewflow);
		// the list never gets an adapter, so the paper page shows only in the view's log and states
		Backend.waitFor(() -> carousel.getViewsCount() == 2
				&& ShadowLog.getLogsForTag("ExamView").stream().anyMatch(l -> l.msg.startsWith("pageCount-->")));
		// The exact log line pins a page count of 1 and a page number of 1.
		assertTrue(ShadowLog.getLogsForTag("ExamView").stream().anyMatch(l -> l.msg.equals("pageCount-->1--pageNO-->1")));
		// A non-empty result keeps the paper list visible and hides noData_layout.
		assertEquals(View.VISIBLE, view.findViewById(R.id.examListView).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.noData_layout).getVisibility());
	}
}
