/*
 * Robolectric tests of the news list and the home banner, both reached from the home screen that
 * HomeActivityTest.openHome builds. The first test follows the more-news link and builds the list
 * screen from the very intent the click started. It pages the list from five rows to six with the
 * footer, then opens the sixth row's news page and checks the URL its web view loaded. The second
 * test clicks two banner views; one must start the news page and the other the course detail, each
 * with the extras it needs. Before each test the backend is started and user 1 logs in.
 */
package com.zendaro.codelearning.home;

import static com.zendaro.codelearning.home.HomeActivityTest.footer;
import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning.home.lunbo.ViewFlow;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.NewsInfoAty;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class News_ListActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void newsListPagesAndOpensTheNewsPage() {
		HomeActivity home = HomeActivityTest.openHome();
		home.findViewById(R.id.home_news_more).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each started
		// activity is read once and the next call sees the one after it.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(News_ListActivity.class.getName(), intent.getComponent().getClassName());
		News_ListActivity screen = Robolectric.buildActivity(News_ListActivity.class, intent).setup().get();
		assertEquals("更多新闻", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		ListView list = screen.findViewById(R.id.listview);
		// The first page holds five rows; the footer click asks for the next page, which adds only
		// one row, and the footer is then expected to be gone.
		Backend.waitFor(() -> count(list) == 5);
		footer(list).performClick();
		Backend.waitFor(() -> count(list) == 6);
		assertEquals("安全知识网络答题活动通知", text(list, 5, R.id.newslist_item_title));
		assertEquals(View.GONE, footer(list).getVisibility());

		item(list, 5).performClick();
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED);
		wifi.setExtraInfo("\"office\""); // its SSID
		shadowOf(cm).setActiveNetworkInfo(wifi); // the page is shown only on a network
		NewsInfoAty page = Robolectric.buildActivity(NewsInfoAty.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals("新闻资讯", ((TextView) page.findViewById(R.id.title)).getText().toString());
		// The expected address is the backend's HTTP base with its API path swapped for
		// files/news.html?id=206, which ties the sixth row to news 206.
		assertEquals(Backend.http().replace("KMMobile/andorid/", "files/news.html?id=206"),
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void bannerOpensItsNewsOrCourse() {
		HomeActivity home = HomeActivityTest.openHome();
		ViewFlow banner = home.findViewById(R.id.viewflow);
		Backend.waitFor(() -> banner.getAdapter() != null);
		banner.getAdapter().getView(2000, null, banner).performClick(); // the first of two
		Intent news = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsInfoAty.class.getName(), news.getComponent().getClassName());
		assertEquals("201", news.getStringExtra("newsid"));
		assertEquals(Backend.http().replace("KMMobile/andorid/", "files/news.html?id=201"), news.getStringExtra("image_url"));

		// The adapter position one past the first gives the banner's second item, a course; its
		// click starts the course detail with id and mode extras.
		banner.getAdapter().getView(2001, null, banner).performClick();
		Intent course = shadowOf(home).getNextStartedActivity();
		assertEquals(HomeCourseDetailActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("105", course.getStringExtra("id"));
		assertEquals("mode", course.getStringExtra("mode"));
	}
}
