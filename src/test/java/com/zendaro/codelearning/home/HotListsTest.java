/*
 * Checks the home page shortcuts to recommended trainings, practice papers and exams, logged in as
 * user 1. open builds a fresh home page, clicks the shortcut, asserts which screen the started
 * intent targets, and builds that screen from it. Some tests add rows to the shared Backend tables
 * before opening, so those rows are read on the list's first load. The practice and exam tests
 * also check the paper carried by the intent once the list item's click has started the exam
 * screen.
 */
package com.zendaro.codelearning.home;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.exam.ExamDetailActivity;
import com.zendaro.codelearning.learning.traning.TrainClassDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.RealExamDetailActivity;
import com.zendaro.testsupport.Backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The home page's shortcuts to recommended trainings, practice papers and exams. */
@RunWith(RobolectricTestRunner.class)
public class HotListsTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the screen that the home page's shortcut with this id opens */
	private static <T extends Activity> T open(int id, Class<T> screen) {
		HomeActivity home = HomeActivityTest.openHome();
		home.findViewById(id).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void recentAndRecommendedTrainingsOpenTheirClass() {
		HotClass_Activity screen = open(R.id.ll_home_top4, HotClass_Activity.class);
		AdapterView<?> recent = screen.findViewById(R.id.gridview1), recommended = screen.findViewById(R.id.listview2);
		// Only the recommended list is waited on; the recent grid is asserted straight after.
		Backend.waitFor(() -> recommended.getAdapter().getCount() == 2);
		assertEquals(2, recent.getAdapter().getCount());
		assertEquals("2024年配电运维技能提升培训班", text(recent, 0, R.id.courseName)); // the latest two
		assertEquals("新员工入职培训班", text(recent, 1, R.id.courseName));
		assertEquals("营销服务礼仪培训班", text(recommended, 1, R.id.courseName));
		assertEquals("2024-05-13(共3天)", text(recommended, 1, R.id.teachingTime));

		// performItemClick is given the row view from the grid's adapter, position 1 and id 0, as
		// a tap would pass them. The target class is asserted only for this first started intent.
		recent.performItemClick(item(recent, 1), 1, 0);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(TrainClassDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("402", intent.getStringExtra("id"));
		// isapply arrives as the string false or true, depending on which list the class was
		// picked from.
		assertEquals("false", intent.getStringExtra("isapply"));
		recommended.performItemClick(item(recommended, 1), 1, 0);
		intent = shadowOf(screen).getNextStartedActivity();
		assertEquals("403", intent.getStringExtra("id"));
		assertEquals("true", intent.getStringExtra("isapply"));
	}

	@Test
	public void hotPracticePaperOpensThePracticeWithItsQuestions() {
		List<Map<String, Object>> exams = Backend.server().table("exams");
		for (int i = 0; i < 3; i++) {
			// Each copy keeps the first paper's other fields, so it stays a practice paper. The
			// copies get ids and names 390 to 392 and TIMES 0 to 2.
			Map<String, Object> r = new LinkedHashMap<>(exams.get(0)); // a practice paper
			r.put("EXAMPAPERID", 390 + i);
			r.put("NAME1", String.valueOf(390 + i));
			r.put("TIMES", String.valueOf(i));
			exams.add(r);
		}
		HotPractice_Activity screen = open(R.id.ll_home_top2, HotPractice_Activity.class);
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 5);
		((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick(); // 加载更多
		Backend.waitFor(() -> count(list) > 5);
		// The second page adds exactly one row, making 6.
		assertEquals(6, count(list));
		// Paper 390, the copy with the lowest TIMES, ends up in row 5.
		assertEquals("390", text(list, 5, R.id.Title)); // the least practised
		assertEquals("配电运维技能练习", text(list, 0, R.id.Title)); // the most practised
		assertEquals("共10道题", text(list, 1, R.id.quesNum));

		item(list, 1).performClick(); // its questions are fetched first
		// peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity can
		// still read it after the wait.
		Backend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExamDetailActivity.class.getName(), intent.getComponent().getClassName());
		// Row 1 is paper 301, and the started exam carries it as a serialized DS_Exam.
		assertEquals(301, ((DS_Exam) intent.getSerializableExtra("exam")).getEXAMPAPERID());
	}

	@Test
	public void hotExamsShowWhatITookAndOpenTheExam() {
		Map<String, Object> taken = new LinkedHashMap<>();
		taken.put("EXAMPAPERID", "312");
		// The record marks paper 312 as taken by user 1, the logged-in user, so that row shows as
		// done.
		taken.put("userID", 1L);
		Backend.server().table("examRecords").add(taken);
		// MainTabActivity is built first because the exam is started for a result through it. The
		// test reads the intent from its shadow, not from the list screen's.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		HotMeasurement_Activity screen = open(R.id.ll_home_top3, HotMeasurement_Activity.class);
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("2024年安全规程考试", text(list, 0, R.id.Title));
		assertEquals("未做", text(list, 0, R.id.tv_state));
		assertEquals("已做", text(list, 1, R.id.tv_state));

		item(list, 0).performClick(); // its questions are fetched first
		Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(RealExamDetailActivity.class.getName(), started.intent.getComponent().getClassName());
		// Request code 103 and paper 311 identify the untaken exam in row 0.
		assertEquals(103, started.requestCode);
		assertEquals(311, ((DS_Exam) started.intent.getSerializableExtra("exam")).getEXAMPAPERID());
		// The list stays visible after the exam has started.
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}
