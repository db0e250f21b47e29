package com.zendaro.codelearning.learning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LearningActivityTest {
	private LearningActivity learning;

	@Before
	public void open() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
		Robolectric.buildActivity(MainTabActivity.class).setup();
		Intent tab = shadowOf(shadowOf(MainTabActivity.tabHost).getSpecByTag("学习")).getContentAsIntent();
		learning = Robolectric.buildActivity(LearningActivity.class, tab).setup().get();
	}

	@Test
	public void coursesByMyChannelsPageAndOpen() {
		Backend.waitFor(() -> Learning_CourseView.view1_mViewPager != null && pages().size() == 4);
		// my channels: the label 看示例, the types 安全生产 and 营销服务, then the filter
		assertEquals("看示例", ((TextView) learning.findViewById(1000)).getText().toString());
		assertEquals("营销服务", ((TextView) learning.findViewById(1002)).getText().toString());
		ListView first = list(0);
		Backend.waitFor(() -> titles(first).size() == 2);
		assertEquals("[电能计量装置接线示例, 触电急救操作示例]", titles(first).toString());

		learning.findViewById(1001).performClick();
		ListView safety = list(1);
		Backend.waitFor(() -> titles(safety).size() == 1);
		assertEquals("安全生产法律法规解读", titles(safety).get(0));

		// the filter page: every course, five a page
		learning.findViewById(1003).performClick();
		ListView all = list(3);
		Backend.waitFor(() -> titles(all).size() == 5);
		moreOf(all).performClick();
		Backend.waitFor(() -> titles(all).size() == 6);
		assertEquals(View.GONE, moreOf(all).getVisibility());

		titleView(safety, 1).performClick();
		Intent detail = shadowOf(learning).getNextStartedActivity();
		assertEquals(HomeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("id"));
		assertEquals(Backend.server().address() + "/files/video.mp4", detail.getStringExtra("url"));
		assertEquals("0", detail.getStringExtra("mode"));
	}

	@Test
	public void categoryFilterPicksTheFilterPagesCourses() {
		Backend.waitFor(() -> Learning_CourseView.view1_mViewPager != null && pages().size() == 4);
		learning.findViewById(R.id.tv_classify).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		RecyclerView rows = (RecyclerView) popup.findViewById(R.id.rv_content);
		Backend.waitFor(() -> tags(rows, 0).getChildCount() == 3); // 安全生产, 运维检修, 营销服务
		tags(rows, 0).getChildAt(2).findViewById(R.id.tv_tag).performClick();
		popup.findViewById(R.id.tv_sure).performClick();
		ListView filtered = list(3);
		Backend.waitFor(() -> titles(filtered).size() == 1);
		assertEquals("优质服务礼仪规范", titles(filtered).get(0));
	}

	/** the tags of the popup's row, laid out */
	static RecyclerView tags(RecyclerView rows, int row) {
		layOut(rows);
		if (rows.getChildCount() <= row)
			return rows;
		RecyclerView tags = (RecyclerView) rows.getChildAt(row).findViewById(R.id.rv_tag);
		layOut(tags);
		return tags;
	}

	static void layOut(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		v.layout(0, 0, 1080, v.getMeasuredHeight());
	}

	@SuppressWarnings("unchecked")
	static List<View> pages() {
		return ((Learning_CourseView.MyPagerAdapter) Learning_CourseView.view1_mViewPager.getAdapter()).mListViews;
	}

	static ListView list(int page) {
		return (ListView) pages().get(page).findViewById(R.id.courseListView);
	}

	/** the footer's "load more" */
	static View moreOf(ListView list) {
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	static View titleView(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** the titles of the list's rows, headers and footers left out */
	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			titles.add(((TextView) titleView(list, i).findViewById(R.id.home_course_title)).getText().toString());
		return titles;
	}
}
