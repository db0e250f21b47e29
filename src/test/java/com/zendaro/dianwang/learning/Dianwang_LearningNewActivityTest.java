/*
 * Walks from the learning menu to a category's course list. Dianwang_LearningNewActivity builds
 * one section per group from the Backend server, each with a grid of categories. A grid click
 * starts DianwangLearningDetailActivity with the category's typeID. That activity is built from
 * the same intent, lists the category's courses, and shows a carousel whose selected slide opens a
 * course.
 */
package com.zendaro.dianwang.learning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.home.lunbo.ViewFlow;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.CommunityStudyActivityTest;
import com.zendaro.testsupport.Backend;
import com.zendaro.testsupport.Lists;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Dianwang_LearningNewActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void menuOpensTheCoursesOfACategory() {
		Dianwang_LearningNewActivity menu = Robolectric.buildActivity(Dianwang_LearningNewActivity.class).setup().get();
		LinearLayout sections = menu.findViewById(R.id.learning_content_layout);
		// Sections are added as the response arrives, so the test waits for all three.
		Backend.waitFor(() -> sections.getChildCount() == 3);
		assertEquals("运维检修", ((TextView) sections.getChildAt(1).findViewById(R.id.learning_main_item_title)).getText().toString());
		GridView grid = sections.getChildAt(1).findViewById(R.id.learning_main_item_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Clicks grid position 0 with no view; the first category of the second section has typeID
		// "2".
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals("2", intent.getStringExtra("typeID"));
		DianwangLearningDetailActivity courses = Robolectric.buildActivity(DianwangLearningDetailActivity.class, intent).setup().get();
		AdapterView<?> list = courses.findViewById(R.id.listview);
		Backend.waitFor(() -> Lists.count(list) == 1);
		assertEquals("配电线路巡视与维护", ((TextView) Lists.item(list, 0).findViewById(R.id.home_course_title)).getText().toString());
		// Position 1 of the header-wrapping adapter gives the view that holds the carousel. It is
		// requested with no view to reuse.
		ViewFlow carousel = ((HeaderViewListAdapter) list.getAdapter()).getView(1, null, list).findViewById(R.id.viewflow);
		carousel.getSelectedView().performClick(); // the most studied course
		assertEquals("102", shadowOf(courses).getNextStartedActivity().getStringExtra("id"));
	}
}
