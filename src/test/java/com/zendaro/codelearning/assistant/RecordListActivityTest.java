/*
 * Tests the learning-record screen against the test backend. The first test reports a connected
 * WiFi network and plays a course on its detail page until the backend's "studies" table holds one
 * row. It then opens the record screen from the user centre and checks the training grids and the
 * studied-courses list, including that the seeded training opens its detail screen. The second
 * test empties "signups" first and checks that only the training page shows its empty state. find
 * idles the main looper and searches the pager's built pages for a view id.
 */
package com.zendaro.codelearning.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning.learning.traning.TrainClassDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void myTrainingsByPeriodAndStudiedCoursesShow() {
		// a course studied: played on its page, on WiFi
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The play step runs with the connectivity service reporting WiFi as connected.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		HomeCourseDetailActivity course = Robolectric.buildActivity(HomeCourseDetailActivity.class, new Intent()
				.putExtra("id", "102").putExtra("iffinish", 0).putExtra("url", Backend.server().address() + "/files/video.mp4").putExtra("mode", "0")).setup().get();
		Backend.waitFor(() -> ((ListView) course.findViewById(R.id.lv_course_comment)).getAdapter() != null);
		course.findViewById(R.id.play).performClick();
		// Playing makes the backend record a study; waiting for that row means the record screen
		// opened next already has a studied course to list.
		Backend.waitFor(() -> Backend.server().table("studies").size() == 1);

		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_record).performClick();
		RecordListActivity record = Robolectric.buildActivity(RecordListActivity.class,
				shadowOf(center).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) record.findViewById(R.id.viewpager);
		// the seed's training of mine began in 2024: an early one
		GridView early = (GridView) find(pager, R.id.gridview3);
		// The grid fills asynchronously, so the test waits before reading its count or clicking
		// it.
		Backend.waitFor(() -> early.getAdapter().getCount() == 1);
		// Only the grid for early trainings holds the seeded training; gridview1 must stay empty.
		assertEquals(0, ((GridView) find(pager, R.id.gridview1)).getAdapter().getCount());
		// performItemClick with no view, position 0 and id 0 fires the grid's item listener as a
		// tap on the first cell would.
		early.performItemClick(null, 0, 0);
		Intent open = shadowOf(record).getNextStartedActivity();
		assertEquals(TrainClassDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("404", open.getStringExtra("id"));

		ListView courses = (ListView) find(pager, R.id.listview);
		// The adapter count includes header and footer views, so one course means 1 plus those;
		// with one header and one footer the count is 3.
		Backend.waitFor(() -> courses.getAdapter().getCount() == 1 + courses.getHeaderViewsCount() + courses.getFooterViewsCount());
		TextView title = (TextView) ((HeaderViewListAdapter) courses.getAdapter()).getWrappedAdapter().getView(0, null, courses)
				.findViewById(R.id.home_course_title);
		assertEquals("配电线路巡视与维护", title.getText().toString());
	}

	@Test
	public void noTrainingsShowTheTrainingPagesEmptyState() {
		// Clearing signups before the screen is built leaves the trainings request with nothing to
		// return.
		Backend.server().table("signups").clear();
		RecordListActivity record = Robolectric.buildActivity(RecordListActivity.class).setup().get();
		// Page 0 of mlist holds trainings and page 1 studied courses.
		View trainings = record.mlist.get(0), courses = record.mlist.get(1);
		Backend.waitFor(() -> trainings.findViewById(R.id.noData_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, trainings.findViewById(R.id.ll_listview).getVisibility());
		// The courses page must not show its empty state; this is checked straight after the
		// trainings page shows its own, without a wait.
		assertEquals(View.GONE, courses.findViewById(R.id.noData_layout).getVisibility());
	}

	private static android.view.View find(ViewPager pager, int id) {
		// Idling first lets the pager build its pages; the first page holding the id gives the
		// view, and null is returned when none does.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(id) != null)
				return pager.getChildAt(i).findViewById(id);
		return null;
	}
}
