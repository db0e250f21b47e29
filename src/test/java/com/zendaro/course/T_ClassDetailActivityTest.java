/*
 * Covers the class and course detail screens. For a class, it loads the notice, course and file
 * tabs, opens a notice, answers the class evaluation and fills in the satisfaction survey twice.
 * For a course, it checks files, the introduction and the extras the evaluate button sends. It
 * also checks the toast shown when no app can open a downloaded file. list reaches into the tab
 * pager's adapter by reflection to get the ListView on any tab, even one not yet shown. Backend
 * tables are read afterwards to check what was stored.
 */
package com.zendaro.course;

import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.model.T_Class;
import com.zendaro.model.T_Course;
import com.zendaro.test.ExamActivityTest;
import com.zendaro.test.ExamDetailActivityTest;
import com.zendaro.testsupport.Backend;
import com.zendaro.testsupport.Lists;
import com.zendaro.util.ConstAnts;
import com.nordevan.sdk.util.FileCache;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class T_ClassDetailActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the list of the n-th tab page */
	@SuppressWarnings("unchecked")
	static ListView list(View titleButton, int n) {
		// The title button's second child is the tab pager.
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ((android.view.ViewGroup) titleButton).getChildAt(1);
		try {
			// mListViews is private, so reflection is used; a renamed or missing field turns into
			// an AssertionError instead of a skipped check.
			java.lang.reflect.Field views = MyViewPagerAdapter.class.getDeclaredField("mListViews");
			views.setAccessible(true);
			return (ListView) ((List<View>) views.get(pager.getAdapter())).get(n).findViewById(R.id.listview);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void classNoticesCoursesFilesEvaluationAndSurvey() {
		// Gson reads this relaxed JSON with unquoted keys and single quotes into the class passed
		// as the screen's extra.
		T_Class c = new Gson().fromJson("{id:404,name:'安全生产管理人员培训班',pjid:11,sid:0,progress:'60%',time:'2024-04-15',type:'面授',unit:'安监部'}", T_Class.class);
		T_ClassDetailActivity a = Robolectric.buildActivity(T_ClassDetailActivity.class, new Intent().putExtra("class", c)).setup().get();
		View pager = a.findViewById(R.id.titlebutton);
		ListView notices = list(pager, 0);
		// The notices tab loads with the screen and has one row.
		Backend.waitFor(() -> ExamActivityTest.rows(notices) == 1);
		for (int tab = 1; tab <= 2; tab++) { // courses (2), files (1): loaded when first shown
			((android.support.v4.view.ViewPager) ((android.view.ViewGroup) pager).getChildAt(1)).setCurrentItem(tab);
			ListView l = list(pager, tab);
			// Tab 1 expects 2 rows and tab 2 expects 1, hence 3 minus the tab.
			int rows = 3 - tab;
			Backend.waitFor(() -> ExamActivityTest.rows(l) == rows);
		}
		// tv2 of the first course row.
		assertEquals("2024-05-06 09:00", text(list(pager, 1), 0, R.id.tv2)); // 授课时间

		// Clicks the first data row, whose position comes after any header views.
		shadowOf(notices).performItemClick(notices.getHeaderViewsCount());
		T_ClassInfoDetailActivity d = Robolectric.buildActivity(T_ClassInfoDetailActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		TextView read = (TextView) d.findViewById(R.id.tv_readtime);
		// Opening the notice counts one reading.
		Backend.waitFor(() -> "已阅读1次".equals(read.getText().toString()));
		assertEquals("开班通知", ((TextView) d.findViewById(R.id.new_title)).getText().toString());

		// the evaluation: the class's questionnaire, answered
		a.evaluate();
		EvaluationActivity e = Robolectric.buildActivity(EvaluationActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// Progress 1 / 1 shows the questionnaire has a single question.
		Backend.waitFor(() -> "进度： 1 / 1".equals(((TextView) e.findViewById(R.id.doProgress)).getText().toString()));
		((RadioButton) ExamDetailActivityTest.page(e, "课程安排").findViewById(R.id.selectA)).performClick();
		e.findViewById(R.id.ll_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // 是否交卷？
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // 确定交卷
		Backend.waitFor(() -> "感谢你的作答！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

		// the satisfaction survey: ten ratings and a suggestion
		Class_SatisfactionSurvey s = Robolectric.buildActivity(Class_SatisfactionSurvey.class, new Intent().putExtra("class", c)).setup().get();
		TextView next = (TextView) s.findViewById(R.id.next);
		// Picks rbn_9 on each page and presses next until the button's label turns to submit.
		while (!"提交".contentEquals(next.getText())) {
			s.findViewById(R.id.rbn_9).performClick();
			next.performClick();
		}
		((EditText) s.findViewById(R.id.edt_suggest)).setText("很好");
		next.performClick();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv4) != null);
		// The score shown after rbn_9 was chosen on every page.
		assertEquals("90", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv4)).getText().toString());

		// Entry 0 is the class evaluation (refcode 2, class 404); entry 1 is the survey (refcode
		// 4), whose answers hold the suggestion.
		List<Map<String, Object>> logs = Backend.server().table("paperLogs");
		assertEquals("2", logs.get(0).get("refcode"));
		assertEquals("404", logs.get(0).get("refid"));
		assertEquals("4", logs.get(1).get("refcode"));
		assertTrue(String.valueOf(logs.get(1).get("AnswerJson")).contains("很好"));

		// answered again: refused, and sent again with the suggestion edited
		Class_SatisfactionSurvey again = Robolectric.buildActivity(Class_SatisfactionSurvey.class, new Intent().putExtra("class", c)).setup().get();
		TextView submit = (TextView) again.findViewById(R.id.next);
		while (!"提交".contentEquals(submit.getText())) {
			again.findViewById(R.id.rbn_9).performClick();
			submit.performClick();
		}
		((EditText) again.findViewById(R.id.edt_suggest)).setText("很好");
		submit.performClick();
		// The same class, surveyed again, is refused with the same toast.
		Backend.waitFor(() -> "提交失败或已评价".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the toasts lets the next wait see a new toast rather than the previous one.
		ShadowToast.reset();
		((EditText) again.findViewById(R.id.edt_suggest)).setText("很好，很实用");
		submit.performClick();
		// An edited suggestion is refused as well.
		Backend.waitFor(() -> "提交失败或已评价".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void courseFilesIntroAndEvaluation() {
		T_Course course = new Gson().fromJson("{TASKID:'404',TSPID:'101',TASKNAME:'安全生产管理人员培训班',USERNAME:'王老师'}", T_Course.class);
		T_CourseDetailActivity a = Robolectric.buildActivity(T_CourseDetailActivity.class, new Intent().putExtra("course", course)).setup().get();
		ListView files = list(a.findViewById(R.id.titlebutton), 0);
		Backend.waitFor(() -> ExamActivityTest.rows(files) == 1);
		// The right button appears only after the course data has loaded.
		Backend.waitFor(() -> a.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
		assertEquals("电气安全基础与事故案例分析。", ((TextView) a.findViewById(R.id.tv_course_intro_i)).getText().toString().trim());
		a.evaluateView.performClick(); // 评价: the course's id goes on as EvaluationActivity reads it
		// The course id arrives as an int extra taken from TSPID 101.
		assertEquals(101, shadowOf(a).getNextStartedActivity().getExtras().getInt("courseid"));
	}

	@Test
	public void aDownloadedFileThatNoAppOpensIsSaidSo() throws Exception {
		File saved = new File(ConstAnts.DOWNLOAD_DIR, FileCache.urlToFileName(Backend.server().address() + "/files/notice1.html"));
		saved.getParentFile().mkdirs();
		// An empty file at the path the download would use makes the file count as already
		// downloaded, so clicking it tries to open the file at once.
		saved.createNewFile();
		// With activity checking on, a start that no activity can handle fails, which makes the
		// screen show its no-app toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		T_Course course = new Gson().fromJson("{TASKID:'404',TSPID:'101',TASKNAME:'安全生产管理人员培训班',USERNAME:'王老师'}", T_Course.class);
		T_CourseDetailActivity a = Robolectric.buildActivity(T_CourseDetailActivity.class, new Intent().putExtra("course", course)).setup().get();
		ListView files = list(a.findViewById(R.id.titlebutton), 0);
		Backend.waitFor(() -> ExamActivityTest.rows(files) == 1);
		Lists.item(files, 0).performClick();
		assertEquals("没有可以打开此文件的应用", ShadowToast.getTextOfLatestToast());
		// Removed afterwards so the file does not carry over into another test.
		saved.delete();
	}
}
