/*
 * Robolectric test of the message centre screen. Before the test, the backend is started on the
 * application and user 1 logs in. The test then builds MessageActivity through its whole lifecycle
 * and checks the list rows and the screen heading. The list is read through its adapter with
 * header and footer positions set aside, so only the data rows are seen. Last, it builds three
 * other activities and checks only that none finishes itself during setup.
 */
package com.zendaro.codelearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.AlarmClockActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.colleagueCircle.CircleActivity;
import com.zendaro.myVideoView.VideoChooseActivity;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void placeholderScreensOpen() {
		MessageActivity m = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) m.findViewById(R.id.listview);
		// The adapter counts header and footer views too, so both are subtracted; three data rows
		// must remain whatever extras the list carries.
		assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// The header count is also the adapter position of the first data row, because headers
		// come first in a ListView's adapter.
		TextView title = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.title);
		assertEquals("习近平凭吊中国驻南联盟使馆被炸事件牺牲烈士", title.getText().toString());
		assertEquals("消息中心", ((TextView) m.findViewById(R.id.title)).getText().toString());
		assertFalse(Robolectric.buildActivity(AlarmClockActivity.class).setup().get().isFinishing());
		assertFalse(Robolectric.buildActivity(CircleActivity.class).setup().get().isFinishing());
		assertFalse(Robolectric.buildActivity(VideoChooseActivity.class).setup().get().isFinishing());
	}
}
