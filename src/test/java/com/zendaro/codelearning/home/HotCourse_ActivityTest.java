/*
 * Checks the course list screen as opened from three entries: the home page's more link, the home
 * page's top shortcut, and the user center's examples entry. open clicks the given view, asserts
 * that the started intent targets HotCourse_Activity, and builds that screen from it. Each list
 * therefore loads with the extras its entry sends. The more list is paged: it first shows 5
 * courses, then one more after the load-more footer is clicked.
 */
package com.zendaro.codelearning.home;

import static com.zendaro.codelearning.home.HomeActivityTest.footer;
import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.UserCenterActivity;
import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotCourse_ActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the screen that a click on the view with this id of the starting screen opens */
	static HotCourse_Activity open(android.app.Activity from, int id) {
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(HotCourse_Activity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(HotCourse_Activity.class, intent).setup().get();
	}

	@Test
	public void moreCoursesPageAndOpenACourse() {
		HotCourse_Activity screen = open(HomeActivityTest.openHome(), R.id.home_course_more);
		assertEquals("更多课程", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		ListView list = screen.findViewById(R.id.listview);
		// The first page holds 5 courses, and the load-more footer stays visible because more
		// remain.
		Backend.waitFor(() -> count(list) == 5);
		assertEquals("触电急救操作示例", text(list, 0, R.id.home_course_title)); // the newest
		assertEquals(View.VISIBLE, footer(list).getVisibility());
		footer(list).performClick();
		// The second page brings the one remaining course, 6 in all, and the footer is then hidden
		// because nothing is left to load.
		Backend.waitFor(() -> count(list) == 6);
		assertEquals("安全生产法律法规解读", text(list, 5, R.id.home_course_title));
		assertEquals(View.GONE, footer(list).getVisibility());

		item(list, 1).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(HomeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Row 1 opens the detail screen with the course id, mode 0 (video) and the file URL.
		assertEquals("105", detail.getStringExtra("id"));
		assertEquals("0", detail.getStringExtra("mode"));
		// The expected URL is the server's API base with its API path replaced by files/video.mp4.
		assertEquals(Backend.http().replace("KMMobile/andorid/", "files/video.mp4"), detail.getStringExtra("url"));
	}

	@Test
	public void recommendedAndExamplesAreTheirOwnLists() {
		HotCourse_Activity hot = open(HomeActivityTest.openHome(), R.id.ll_home_top1);
		ListView list = hot.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 5);
		assertEquals("配电线路巡视与维护", text(list, 0, R.id.home_course_title)); // the most studied

		// The examples entry sits on the user center, not the home page, and gives a screen with
		// its own title and a list of 2.
		HotCourse_Activity examples = open(Robolectric.buildActivity(UserCenterActivity.class).setup().get(), R.id.ll1);
		assertEquals("看示例", ((TextView) examples.findViewById(R.id.title)).getText().toString());
		ListView list2 = examples.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list2) == 2);
		assertEquals("触电急救操作示例", text(list2, 0, R.id.home_course_title));
		assertEquals("电能计量装置接线示例", text(list2, 1, R.id.home_course_title));
	}
}
