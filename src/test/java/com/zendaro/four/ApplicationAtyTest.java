/*
 * Provides the helpers other screen tests share and tests the favourites, learning archive and
 * study history screens. open starts the application grid, scrolls to a cell, checks that the cell
 * is visible, clicks it and builds the screen from the recorded intent. collect and the studies
 * rows seed the backend's tables before a screen loads them, and the study history test fills the
 * local FinalDb database instead. After loading, the tests check titles and rows, then delete a
 * row through its confirm dialog.
 */
package com.zendaro.four;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.StudyHistoryActivity;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.ConstAnts;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationAtyTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** clicks a cell of the application grid and starts the screen it opens */
	static <T extends Activity> T open(int cell, Class<T> screen) {
		// Throws an AssertionError if the cell cannot be brought on screen or if the click starts
		// a screen of another class than the one expected.
		ApplicationAty grid = Robolectric.buildActivity(ApplicationAty.class).setup().get();
		View c = grid.findViewById(cell);
		// With immediate set to true the scrolling parents move at once; getGlobalVisibleRect then
		// returns false only if the cell is still entirely clipped.
		c.requestRectangleOnScreen(new Rect(0, 0, c.getWidth(), c.getHeight()), true); // scrolled to
		assertTrue(c.getGlobalVisibleRect(new Rect()));
		c.performClick();
		Intent intent = shadowOf(grid).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void collect(String ids) {
		// Adds a collection row for user 1 with Tag "1"; it is copied into a HashMap because
		// Map.of gives an immutable map.
		Backend.server().table("collections").add(new java.util.HashMap<>(Map.of("userID", "1", "Tag", "1", "id", ids)));
	}

	@Test
	public void favouritesShowAndOneIsDeleted() {
		// Two courses are collected, so the list is expected to show two rows, with the second one
		// titled as checked below.
		collect("102");
		collect("105");
		APP_collection screen = open(R.id.app_collection, APP_collection.class);
		assertEquals("课程收藏", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("变压器故障分析方法", text(list, 1, R.id.Title));
		item(list, 1).performClick();
		// Clicking a row opens the course detail, which loads the same title from the backend.
		HomeCourseDetailActivity course = Robolectric.buildActivity(HomeCourseDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		Backend.waitFor(() -> "变压器故障分析方法".equals(((TextView) course.findViewById(R.id.title)).getText().toString()));
		// Deleting row 0 through its button and the confirm dialog leaves one row, the former row
		// 1, and one row in the server's collections table.
		item(list, 0).findViewById(R.id.delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Backend.waitFor(() -> count(list) == 1);
		assertEquals("变压器故障分析方法", text(list, 0, R.id.Title));
		assertEquals(1, Backend.server().table("collections").size());
	}

	@Test
	public void learningArchiveShowsStudiedCoursesAndDropsOne() {
		// Course 101 is studied twice and 103 once, yet the archive shows two rows, so repeated
		// studies of a course appear once.
		for (String ids : new String[] { "101", "103", "101" })
			Backend.server().table("studies").add(new java.util.HashMap<>(Map.of("userID", "1", "IDS", ids, "CWID", ids)));
		// The archive is opened directly with isStudyLog set to true rather than from the grid,
		// and that flag switches the title.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), APP_collection.class).putExtra("isStudyLog", true);
		APP_collection screen = Robolectric.buildActivity(APP_collection.class, intent).setup().get();
		assertEquals("学习档案", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("安全生产法律法规解读", text(list, 0, R.id.Title));
		item(list, 0).findViewById(R.id.delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Backend.waitFor(() -> count(list) == 1);
		assertEquals("优质服务礼仪规范", text(list, 0, R.id.Title));
	}

	@Test
	public void studyHistoryShowsTheSavedCourses() {
		// The courses are saved to the local database before the screen opens; the count is
		// checked without waiting, so this list is filled from local data as the screen starts.
		FinalDb db = FinalDb.create(RuntimeEnvironment.getApplication(), ConstAnts.BRKJ_DB);
		for (String name : new String[] { "配电线路巡视与维护", "触电急救操作示例" }) {
			CourseInfo c = new CourseInfo();
			c.setNAME1(name);
			c.setCWTYPE("0");
			db.save(c);
		}
		StudyHistoryActivity screen = open(R.id.app_learning, StudyHistoryActivity.class);
		ListView list = screen.findViewById(R.id.listview_learningstory);
		assertEquals(2, count(list));
		assertEquals("触电急救操作示例", text(list, 0, R.id.home_course_title)); // the latest saved first
	}
}
