/*
 * Checks that an InfoSpecialView built for id "21" fills its list from the Backend server inside a
 * bare BaseCoreActivity host. It also checks that clicking a row starts NewsInfoAty with that
 * row's id as the newsid extra. The @Before method starts the backend and logs user 1 in before
 * each test, so the view's requests are answered.
 */
package com.zendaro.dianwang;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.NewsInfoAty;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.view.BaseCoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoSpecialViewTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void categoryNewsShowAndOpen() {
		// a host screen: its requests cast the context to BaseCoreActivity
		BaseCoreActivity host = Robolectric.buildActivity(BaseCoreActivity.class).setup().get();
		host.setContentView(new InfoSpecialView(host).getView("21"));
		AdapterView<?> list = host.findViewById(R.id.listview);
		// Rows arrive asynchronously, so the test waits until the list has rows; counting at once
		// would find zero.
		Backend.waitFor(() -> count(list) > 0);
		assertEquals(2, count(list));
		assertEquals("迎峰度夏保供电动员部署", ((TextView) item(list, 0).findViewById(R.id.tv_title)).getText().toString());
		// Position 1 is the row whose id the last assertion expects, 206.
		item(list, 1).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(NewsInfoAty.class.getName(), intent.getComponent().getClassName());
		assertEquals("206", intent.getStringExtra("newsid"));
	}
}
