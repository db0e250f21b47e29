/*
 * Tests the learning centre's course pages and a single course category page. The centre screen is
 * checked twice: first the newest courses on the pager's first page, then the page shown after the
 * second radio button is clicked. The category test opens the page with an id and name, checks its
 * title and courses, and ends by destroying it to check that its download-animation receiver is
 * gone.
 */
package com.zendaro.four;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.classification.Learning_ClassificationAty;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LearningCenterTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void learningCentreShowsTheNewestCoursesAndTheMostStudiedUnderTheSecondTab() {
		LearningCenter screen = Robolectric.buildActivity(LearningCenter.class).setup().get();
		ViewPager pager = screen.findViewById(R.id.learningcenter_viewpager);
		// the pager adds each page before the others: the first page is its last child
		ListView first = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.listview);
		// Six courses fill the first page; row 0 holds the course expected first on that page.
		Backend.waitFor(() -> count(first) == 6);
		assertEquals("触电急救操作示例", text(first, 0, R.id.home_course_title));
		((RadioButton) screen.findViewById(R.id.lc_rb2)).performClick(); // 最热
		// The second page is the pager's second-to-last child, for the same reason the first page
		// is its last child.
		ListView second = pager.getChildAt(pager.getChildCount() - 2).findViewById(R.id.listview);
		Backend.waitFor(() -> count(second) == 6);
		assertEquals("配电线路巡视与维护", text(second, 0, R.id.home_course_title));
	}

	@Test
	public void categoryPageShowsItsCourses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Learning_ClassificationAty.class).putExtra("id", "111")
				.putExtra("name", "典型示例");
		// The controller is kept so the screen can be destroyed at the end; the title comes from
		// the name extra.
		ActivityController<Learning_ClassificationAty> opened = Robolectric.buildActivity(Learning_ClassificationAty.class, intent).setup();
		Learning_ClassificationAty screen = opened.get();
		assertEquals("典型示例", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("触电急救操作示例", text(list, 0, R.id.home_course_title));
		assertEquals("电能计量装置接线示例", text(list, 1, R.id.home_course_title));
		// After destroy, no receiver for the download-animation action may stay registered.
		opened.destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.nordevan.startDownloadAnim")));
	}
}
