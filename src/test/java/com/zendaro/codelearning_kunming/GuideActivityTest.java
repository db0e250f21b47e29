/*
 * Tests the start screen. It covers the first-run guide, the direct jump to login on later starts,
 * and the work GuideActivity does at start for a logged-in user: uploading study records kept
 * offline in the FinalDb database and refreshing the user info from the server. Delayed behaviour
 * is driven by advancing the main looper three seconds. Server effects are awaited with
 * Backend.waitFor, or, where the expected effect is that nothing changes, with a fixed idle.
 * stored counts a table's rows so a test can tell merged, uploaded and kept records apart.
 */
package com.zendaro.codelearning_kunming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.zendaro.course.RecodeStudyTimes;
import com.zendaro.course.RecordTime;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_CourseStudyTimes;
import com.zendaro.model.DS_StudyTime;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.MyScrollLayout;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void firstStartShowsTheGuideThenTheLogin() {
		Context app = RuntimeEnvironment.getApplication();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Until the delay passes, the guide pages are not in the layout, so the lookup returns
		// null.
		assertEquals(null, guide.findViewById(R.id.ScrollLayout));

		// Advancing the looper three seconds lets the delayed step run and inflate the pager and
		// its dots.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		MyScrollLayout pages = (MyScrollLayout) guide.findViewById(R.id.ScrollLayout);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.llayout);
		assertTrue(pages.getChildCount() > 1);
		// There is one dot per page, and the first dot starts disabled.
		assertEquals(pages.getChildCount(), dots.getChildCount());
		assertFalse(dots.getChildAt(0).isEnabled());

		guide.findViewById(R.id.goLogin).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Leaving the guide stores false under "firstused".
		assertFalse(app.getSharedPreferences("firstused", Context.MODE_PRIVATE).getBoolean("firstused", true));
	}

	@Test
	public void laterStartGoesStraightToTheLogin() {
		// Unlike the first test, this one starts the backend first. With it the guide skips its
		// pages, starts the login and finishes itself.
		Backend.start(RuntimeEnvironment.getApplication());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void offlineStudyTimesAreUploadedAtStart() {
		Context app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
		FinalDb db = FinalDb.create(app, ConstAnts.BRKJ_DB);
		// studied while the server could not be reached: the app keeps the records itself
		HttpInterface.HTTP_ADDRESS = "http://127.0.0.1:1/KMMobile/andorid/";
		// Two count records for course c1 merge into one row with times "2". The two time records
		// 120 and 45 add up to one row of "165".
		new RecodeStudyTimes(app).recodeOne("c1");
		new RecodeStudyTimes(app).recodeOne("c1");
		new RecordTime(app).recodeTime("c1", "120");
		new RecordTime(app).recodeTime("c1", "45");
		Backend.waitFor(() -> stored(db, DS_CourseStudyTimes.class) == 1 && stored(db, DS_StudyTime.class) == 1
				&& "2".equals(db.findAll(DS_CourseStudyTimes.class).get(0).getTimes())
				&& "165".equals(db.findAll(DS_StudyTime.class).get(0).getStudyTime()));

		// Pointing the address back at the backend before the guide starts is what lets its upload
		// succeed. The local rows disappear only after that, which the wait checks.
		HttpInterface.HTTP_ADDRESS = Backend.http();
		Robolectric.buildActivity(GuideActivity.class).setup();
		Backend.waitFor(() -> stored(db, DS_CourseStudyTimes.class) == 0 && stored(db, DS_StudyTime.class) == 0);
		// The server's records for user 1 should hold one merged entry of each kind, matching the
		// local rows that were removed.
		List<Map<String, String>> times = Backend.server().courseStudyTimes(1);
		List<Map<String, String>> studied = Backend.server().studyTimes(1);
		assertEquals(1, times.size());
		assertEquals("c1", times.get(0).get("CourseID"));
		assertEquals("2", times.get(0).get("Times"));
		assertEquals(1, studied.size());
		assertEquals("165", studied.get(0).get("StudyTime"));
	}

	@Test
	public void refusedUploadKeepsTheStudyTimes() {
		Context app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(99, "gone", "已删除的用户"); // no such user on the server: it refuses
		FinalDb db = FinalDb.create(app, ConstAnts.BRKJ_DB);
		// A single saved row is enough to show that a refused upload deletes nothing locally.
		DS_StudyTime row = new DS_StudyTime();
		row.setCourseID("c1");
		row.setStudyTime("120");
		db.save(row);

		Robolectric.buildActivity(GuideActivity.class).setup();
		// A fixed idle replaces waitFor here, because success is the absence of a change.
		MainTabActivityTest.idleFor(1500);
		assertEquals(1, stored(db, DS_StudyTime.class));
	}

	@Test
	public void userInfoIsRefreshedFromTheServerAtStart() {
		Context app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
		// The server's user record is changed after login, so only a refresh at start can bring
		// the new name and department to the app.
		Backend.server().user("zhangsan").name = "张三丰";
		Backend.server().user("zhangsan").department = "培训中心";

		Robolectric.buildActivity(GuideActivity.class).setup();
		Backend.waitFor(() -> "张三丰".equals(app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("name", "")));
		assertEquals("培训中心", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("department", ""));
		// The refresh updates both the "userInfo" preferences and the in-memory
		// MyApplication.myInfo.
		assertEquals("张三丰", MyApplication.myInfo.name);
	}

	private static int stored(FinalDb db, Class<?> table) {
		return db.findAll(table).size();
	}
}
