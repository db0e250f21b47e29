/*
 * Checks the Home tab as user 1, and the Learning tab for the top bar they share. It covers the
 * course and news lists and their refresh, the unread-message badge, the scan button and the
 * promotion icons. openHome and footer are also used by the other home tests. The badge helper
 * depends on the static MainTabActivity.IS_REFRESH_MESSAGE_COUNT flag. It waits for the opened
 * screen to clear the flag, then sets it back to true so the next screen opened loads the count
 * again.
 */
package com.zendaro.codelearning.home;

import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsessive.zbar.CaptureActivity;
import com.zendaro.codelearning.learning.LearningActivity;
import com.zendaro.codelearning.web.TBSwebView;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private Context app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the Home tab as MainTabActivity starts it */
	public static HomeActivity openHome() {
		return Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class))
				.setup().get();
	}

	@Test
	public void homePageShowsCoursesNewsAndBannersAndRefreshShowsWhatChanged() throws Exception {
		HomeActivity home = openHome();
		AdapterView<?> courses = home.findViewById(R.id.home_course_listView);
		AdapterView<?> news = home.findViewById(R.id.home_news_listView);
		// The news adapter being set is taken to mean both lists have loaded. The course list is
		// asserted without a wait of its own.
		Backend.waitFor(() -> news.getAdapter() != null);
		assertEquals(4, courses.getAdapter().getCount());
		assertEquals("配电线路巡视与维护", text(courses, 0, R.id.home_course_adpter_title)); // the most studied
		assertEquals("20.3MB", text(courses, 0, R.id.home_course_adpter_size));
		assertEquals(4, news.getAdapter().getCount());
		assertEquals("公司召开2024年安全生产工作会议", text(news, 0, R.id.newslist_item_title)); // the latest
		assertEquals(View.VISIBLE, news.getVisibility());

		// The added news row copies the first row's fields and changes only the id, title and
		// date, so its later date makes it the newest item.
		Map<String, Object> added = new LinkedHashMap<>(Backend.server().table("news").get(0));
		added.put("IDS", "299");
		added.put("NAME1", "夏季用电高峰应对措施发布");
		added.put("TIMES", "2024-07-01");
		Backend.server().table("news").add(added);
		SwipeRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
		// The refresh listener is private in SwipeRefreshLayout. Reflection reads mListener and
		// calls onRefresh, the same call a pull gesture makes.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
		Backend.waitFor(() -> "夏季用电高峰应对措施发布".equals(text(news, 0, R.id.newslist_item_title)));
		// The count stays at 4 after the extra row is added, so the list shows a fixed number of
		// items and the new one pushes another out.
		assertEquals(4, news.getAdapter().getCount());
	}

	@Test
	public void badgeShowsUnreadMessagesOnHomeAndLearning() {
		assertEquals(R.drawable.icon_message_news, badge(openHome())); // zhangsan has 2 unread
		assertEquals(R.drawable.icon_message_news, badge(Robolectric.buildActivity(LearningActivity.class).setup().get()));

		MainTabActivityTest.logIn(3, "wangwu", "王五"); // none unread
		MainTabActivity.IS_REFRESH_MESSAGE_COUNT = true;
		assertEquals(R.drawable.home_top_tu, badge(openHome()));
	}

	@Test
	public void scanButtonsOpenTheScannerAndNothingWaitsForItsResult() {
		Activity[] screens = { openHome(), Robolectric.buildActivity(LearningActivity.class).setup().get() };
		for (Activity screen : screens) {
			screen.findViewById(R.id.ll_home_qr).performClick();
			// getNextStartedActivity also removes the intent from the queue. The null check after
			// the scanner finishes therefore sees only activities started afterwards.
			Intent scan = shadowOf(screen).getNextStartedActivity(); // not for a result
			assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
			Activity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
			// The scanner finishes with a result that nobody asked for, and the screen must
			// neither start anything nor finish because of it.
			scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("result", "401"));
			scanner.finish();
			assertNull(shadowOf(screen).getNextStartedActivity());
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void promotionIconsOpenTheirPage() {
		HomeActivity home = openHome();
		for (int id : new int[] { R.id.iv_ico1, R.id.iv_ico2 }) {
			home.findViewById(id).performClick();
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(TBSwebView.class.getName(), intent.getComponent().getClassName());
			TBSwebView page = Robolectric.buildActivity(TBSwebView.class, intent).setup().get();
			// Both icons are checked against the same page URL.
			assertEquals("http://demo.learning.example:1080/msxdemo1/网络大学优秀课件比赛.html",
					shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		}
	}

	private static int badge(Activity screen) {
		// The wait ends once the screen has cleared the flag. Setting the flag back to true makes
		// the next screen opened load the count again.
		Backend.waitFor(() -> !MainTabActivity.IS_REFRESH_MESSAGE_COUNT);
		MainTabActivity.IS_REFRESH_MESSAGE_COUNT = true;
		// The badge is compared by the drawable resource it was created from: icon_message_news
		// when there are unread messages, home_top_tu when there are none.
		return shadowOf(((ImageView) screen.findViewById(R.id.img_message)).getDrawable()).getCreatedFromResId();
	}

	/** PullListView's "加载更多" footer */
	static View footer(ListView list) {
		// HeaderViewListAdapter places footers after the data rows, so the last position is the
		// footer. getView returns the footer's container, and child 0 is the view that gets
		// clicked.
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}
}
