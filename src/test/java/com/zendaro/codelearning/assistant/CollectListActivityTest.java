/*
 * Drives the favourites flow end to end against the local test backend for the logged-in user. It
 * collects a course and a knowledge article on their own detail screens and puts a question
 * favourite straight into the backend's "collections" table. It then opens the favourites screen
 * from the user centre and checks that each of the three pager pages lists one item, and that the
 * item opens the matching detail screen. Pages and data load asynchronously, so every check polls
 * through Backend.waitFor. The list, count and adapter helpers find a page's list by its adapter
 * type and unwrap it.
 */
package com.zendaro.codelearning.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zendaro.codelearning.assistant.friendscricle.FriendsCricleAdapter;
import com.zendaro.codelearning.assistant.friendscricle.FriendsCricleDetailsActivity;
import com.zendaro.codelearning.assistant.know.KnowledgeListAdapter1;
import com.zendaro.codelearning.assistant.know.Knowledge_DetilActivity;
import com.zendaro.codelearning.assistant.know.knowlist_bean;
import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.testsupport.Backend;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {
	/**
	 * Runs before each test: starts the test backend on the application, then logs in user 1.
	 */
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void favouritesMadeOnTheirPagesShowAndOpen() {
		// a course and a knowledge article, each collected on its own page
		HomeCourseDetailActivity course = Robolectric.buildActivity(HomeCourseDetailActivity.class, new Intent()
				.putExtra("id", "101").putExtra("iffinish", 0).putExtra("url", "").putExtra("mode", "0")).setup().get();
		// The comment list getting an adapter is taken as the sign that the course page has
		// loaded, so the collect button is only clicked after that.
		Backend.waitFor(() -> ((ListView) course.findViewById(R.id.lv_course_comment)).getAdapter() != null);
		course.findViewById(R.id.ll_top_sc).performClick();
		// The collect request is asynchronous, so the test waits for the label to read 已收藏
		// ("collected") before moving on.
		Backend.waitFor(() -> "已收藏".equals(((TextView) course.findViewById(R.id.tv_top_sc)).getText().toString()));
		// Only EXPID and ETITLE are set on the bean built from JSON; it reaches the detail screen
		// as the "data" extra.
		knowlist_bean article = new Gson().fromJson("{\"EXPID\":\"2\",\"ETITLE\":\"%E7%94%B5%E8%B4%B9\"}", knowlist_bean.class);
		Knowledge_DetilActivity detail = Robolectric.buildActivity(Knowledge_DetilActivity.class,
				new Intent().putExtra("data", article)).setup().get();
		detail.findViewById(R.id.tv_collect).performClick();
		Backend.waitFor(() -> "已收藏".equals(((TextView) detail.findViewById(R.id.tv_collect)).getText().toString()));
		// No question is collected through a screen, so this row for user 1 is the favourite the
		// second page is expected to list.
		Backend.server().table("collections").add(new LinkedHashMap<>(Map.of("userID", "1", "Tag", "2", "id", "2")));

		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_collect).performClick();
		// The intent the user centre started is reused, so whatever extras it sets reach the
		// favourites screen.
		CollectListActivity collect = Robolectric.buildActivity(CollectListActivity.class,
				shadowOf(center).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) collect.findViewById(R.id.viewpager);
		// count gives -1 while the page is not built yet, so waiting for 1 covers both the page
		// appearing and its data arriving.
		Backend.waitFor(() -> count(pager, CourseListAdapter.class) == 1);
		ListView courses = list(pager, CourseListAdapter.class);
		// A null convertView makes the adapter inflate a fresh row, which is then read and clicked
		// directly.
		View row = adapter(courses).getView(0, null, courses);
		assertEquals("安全生产法律法规解读", ((TextView) row.findViewById(R.id.home_course_title)).getText().toString());
		row.performClick();
		Intent open = shadowOf(collect).getNextStartedActivity();
		assertEquals(HomeCourseDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("101", open.getStringExtra("id"));

		// Other pages may only be built or loaded after paging, hence a fresh wait for each.
		pager.setCurrentItem(1);
		Backend.waitFor(() -> count(pager, FriendsCricleAdapter.class) == 1);
		ListView questions = list(pager, FriendsCricleAdapter.class);
		adapter(questions).getView(0, null, questions).performClick();
		FriendsCricleDetailsActivity question = Robolectric.buildActivity(FriendsCricleDetailsActivity.class,
				shadowOf(collect).getNextStartedActivity()).setup().get();
		// 取消收藏 ("uncollect") on the opened question shows it is recognised as collected through
		// the seeded row.
		assertEquals("取消收藏", ((TextView) question.findViewById(R.id.tv_collect)).getText().toString());

		pager.setCurrentItem(2);
		Backend.waitFor(() -> count(pager, KnowledgeListAdapter1.class) == 1);
		ListView articles = list(pager, KnowledgeListAdapter1.class);
		row = adapter(articles).getView(0, null, articles);
		assertEquals("电费催收经验", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		row.performClick();
		Knowledge_DetilActivity opened = Robolectric.buildActivity(Knowledge_DetilActivity.class,
				shadowOf(collect).getNextStartedActivity()).setup().get();
		assertEquals("已收藏", ((TextView) opened.findViewById(R.id.tv_collect)).getText().toString());
	}

	/** the list of the pager's pages whose adapter is of that type, null when that page is not up */
	private static ListView list(ViewPager pager, Class<?> type) {
		// Idling the main looper first runs posted work, such as page creation and adapter
		// updates, before the children are scanned.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView l = (ListView) pager.getChildAt(i).findViewById(R.id.listview);
			// Pages without a view with id listview give null and are skipped; the first list
			// whose unwrapped adapter matches the type wins.
			if (l != null && type.isInstance(adapter(l)))
				return l;
		}
		return null;
	}

	private static int count(ViewPager pager, Class<?> type) {
		ListView l = list(pager, type);
		// -1 keeps "page not there" apart from an empty list, which would give 0.
		return l == null ? -1 : adapter(l).getCount();
	}

	private static BaseAdapter adapter(ListView l) {
		// ListView wraps its adapter in a HeaderViewListAdapter when it has header or footer
		// views; this cast expects that wrapper and returns the page's own adapter.
		return (BaseAdapter) ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
	}
}
