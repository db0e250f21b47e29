package com.zendaro.four;

import static com.zendaro.four.ApplicationAtyTest.count;
import static com.zendaro.four.ApplicationAtyTest.item;
import static com.zendaro.four.ApplicationAtyTest.open;
import static com.zendaro.four.ApplicationAtyTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.VoteDetailExtendActivity;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** the screens of the application grid that the tree lacked, and its research and evaluation centres */
@RunWith(RobolectricTestRunner.class)
public class ApplicationAtyScreensTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void researchCentreListsQuestionnairesAndOpensOne() {
		APP_research screen = open(R.id.app_research, APP_research.class);
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("食堂满意度调查", text(list, 1, R.id.Title));
		item(list, 1).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(VoteDetailExtendActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(22, opened.getIntExtra("votePaperID", 0));
	}

	@Test
	public void evaluationCentreListsPapersAndOpensOne() {
		APP_evaluation screen = open(R.id.app_evaluation, APP_evaluation.class);
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("授课教师评价", text(list, 1, R.id.Title));
		assertEquals("2024-06-01/2024-12-31", text(list, 1, R.id.Time));
		item(list, 1).findViewById(R.id.doVote).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(VoteDetailExtendActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(12, opened.getIntExtra("votePaperID", 0));
	}
}
