package com.zendaro.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zendaro.codelearning.assistant.RecordListActivity;
import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RealExamDetailActivityTest {
	@Before
	public void logIn() {
		// Backend.start resets the server's data before each test, so a submission from an earlier
		// test never shows up here; the records test expects exactly one attempt because of this.
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** exam 311 opened from the exam list (RealExamAdapter, as RealExamView fills it), online */
	static RealExamDetailActivity openExam() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Gson fills DS_Exam using the backend's field names. With EXAMSECOND '30' the screen
		// starts at 剩余时间：30:00, as the first test checks.
		DS_Exam exam = new Gson().fromJson("{EXAMPAPERID:311,NAME1:'2024年安全规程考试',EXAMSECOND:'30',STATUS:'0'}", DS_Exam.class);
		// Clicking the only row of a one-exam adapter is what starts RealExamDetailActivity; the
		// row is never attached to a parent.
		new RealExamAdapter(main, new ArrayList<DS_Exam>(Arrays.asList(exam))).getView(0, null, null).performClick();
		// peek leaves the intent queued; getNextStartedActivity then takes it, so later checks on
		// main see only newer starts.
		Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		RealExamDetailActivity a = Robolectric.buildActivity(RealExamDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The questions load over HTTP; progress 1 / 3 means all three have arrived and the first
		// is shown.
		Backend.waitFor(() -> "进度： 1 / 3".equals(((TextView) a.findViewById(R.id.doProgress)).getText().toString()));
		return a;
	}

	/** right on the single choice, wrong on the multiple choice, the true/false left out */
	static void answer(RealExamDetailActivity a) {
		((RadioButton) ExamDetailActivityTest.page(a, "新装用电").findViewById(R.id.selectA)).performClick();
		// ExamDetailActivityTest.page finds a question's page by its text. Ticking A and B gives
		// the user answer AB that the records test reads back.
		View multi = ExamDetailActivityTest.page(a, "电费");
		((CheckBox) multi.findViewById(R.id.multiSelectA)).setChecked(true);
		((CheckBox) multi.findViewById(R.id.multiSelectB)).setChecked(true);
	}

	/**
	 * The result dialog is told apart from the earlier confirm dialogs by holding tv6_3. While no
	 * dialog exists the check is false, and waitFor keeps idling.
	 */
	static Dialog waitForResult() {
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv6_3) != null);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * A ListView with headers or footers wraps its adapter in HeaderViewListAdapter. Unwrapping
	 * gives the app's own adapter, so instanceof checks and counts leave those extra rows out.
	 */
	static ListAdapter adapter(ListView l) {
		ListAdapter a = l.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** the answer details' list of so many questions */
	static ListView detailPage(View v, int count) {
		// A ListView holding a ListviewAdapter1 gives its answer here either way, so a list with
		// another count yields null and the search goes on with the next sibling. For example,
		// asking for 3 skips a list of 2 rows.
		if (v instanceof ListView && adapter((ListView) v) instanceof ListviewAdapter1)
			return adapter((ListView) v).getCount() == count ? (ListView) v : null;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = detailPage(((ViewGroup) v).getChildAt(i), count);
			if (l != null)
				return l;
		}
		return null;
	}

	/** the 测评档案 page's list once it has rows */
	static ListView examRecords(ViewPager pager) {
		// Only pages the ViewPager currently holds as children are searched, so the wanted page
		// must be the current one or a neighbour.
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView l = (ListView) pager.getChildAt(i).findViewById(R.id.listview);
			// Null until the records list has its adapter and at least one row, which lets waitFor
			// poll this.
			if (l != null && l.getAdapter() != null && adapter(l) instanceof RecordExamAdapter && adapter(l).getCount() > 0)
				return l;
		}
		return null;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return text(d.getWindow().getDecorView(), id);
	}

	@Test
	public void examIsSubmittedScoredAndItsAnswersShown() {
		RealExamDetailActivity a = openExam();
		assertTrue(text(a.getWindow().getDecorView(), R.id.haveTime).startsWith("剩余时间：30:00"));
		answer(a);
		// ll_right is the submit control; the first dialog asks whether to hand in.
		a.findViewById(R.id.ll_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // 是否交卷？
		Dialog undone = ShadowDialog.getLatestDialog(); // the unanswered: number 3
		// One unanswered question is listed: the true/false that answer leaves out.
		assertEquals(1, ((GridView) undone.findViewById(R.id.haveNotDoGridView)).getAdapter().getCount());
		undone.findViewById(R.id.ok).performClick();

		Dialog result = waitForResult();
		// Only the single choice is right, so the line reports 2 of 6 points, 33.3%.
		assertTrue(text(result, R.id.tv_content).contains("试卷满分 6 分，考试得分 2 分,正确率为 33.3%"));
		assertEquals("2分", text(result, R.id.tv1_3));
		assertEquals("0分", text(result, R.id.tv2_3));
		assertEquals("2道", text(result, R.id.tv6_2));
		assertEquals("2分", text(result, R.id.tv6_3));

		result.findViewById(R.id.answer).performClick(); // 答题详情
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the pages are laid out
		ListView all = detailPage(a.getWindow().getDecorView(), 3); // 全部试题
		// Position 1 is the second of three questions, so the answer screen must open at progress
		// 2 / 3.
		adapter(all).getView(1, null, all).performClick();
		Intent show = shadowOf(a).getNextStartedActivity();
		ExamShowAnswerActivity answers = Robolectric.buildActivity(ExamShowAnswerActivity.class, show).setup().get();
		assertEquals("进度： 2 / 3", text(answers.getWindow().getDecorView(), R.id.doProgress));
	}

	@Test
	public void theNextExamStillAsksBeforeClosing() {
		// The first exam is handed in so that the next one opens after a finished exam. Backend
		// clears RealExamDetailActivity.isFinishExam only at the start of a test, so both exams
		// here share it.
		RealExamDetailActivity done = openExam();
		answer(done);
		done.findViewById(R.id.ll_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitForResult();

		RealExamDetailActivity next = openExam();
		// finish() stands for the back key. The screen must answer with a confirmation instead of
		// closing, so isFinishing stays false.
		next.finish(); // back
		assertFalse(next.isFinishing());
		assertEquals("确认退出？", text(ShadowDialog.getLatestDialog(), R.id.msg));
	}

	@Test
	public void goingToAnUnansweredQuestionKeepsTheTimeRunning() {
		RealExamDetailActivity a = openExam();
		answer(a);
		a.findViewById(R.id.ll_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // 是否交卷？
		GridView undone = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.haveNotDoGridView);
		// Item 0 is question 3, the only unanswered one. Clicking it leaves the submit dialogs
		// without handing in.
		shadowOf(undone).performItemClick(0); // number 3
		// 30:00 minus two minutes of looper time gives 28:00, which shows that the countdown kept
		// running after the jump.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals("剩余时间：28:00", text(a.getWindow().getDecorView(), R.id.haveTime));
	}

	@Test
	public void timeRunningOutAsksToSubmit() {
		RealExamDetailActivity a = openExam();
		answer(a);
		// 31 minutes passes the 30-minute limit, so the time-up dialog must be showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
		Dialog timeUp = ShadowDialog.getLatestDialog();
		assertEquals("时间已到，请交卷！", text(timeUp, R.id.msg));
		timeUp.findViewById(R.id.ok).performClick();
		// Handing in from the time-up dialog scores like a manual submission: the same 2分 in
		// tv6_3.
		assertEquals("2分", text(waitForResult(), R.id.tv6_3));
	}

	@Test
	public void myExamRecordsShowTheExamTakenWithItsAnswers() {
		RealExamDetailActivity a = openExam();
		answer(a);
		a.findViewById(R.id.ll_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitForResult();

		RecordListActivity records = Robolectric.buildActivity(RecordListActivity.class).setup().get();
		((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(2); // 测评档案
		ViewPager pager = (ViewPager) records.findViewById(R.id.viewpager);
		// The records page fills after an HTTP reply; examRecords stays null until then.
		Backend.waitFor(() -> examRecords(pager) != null);
		ListView list = examRecords(pager);
		View row = adapter(list).getView(0, null, list);
		// The title is the NAME1 given in openExam.
		assertEquals("2024年安全规程考试", text(row, R.id.Title));
		row.performClick();

		Intent intent = shadowOf(records).getNextStartedActivity();
		ExamRecordDetailActivity detail = Robolectric.buildActivity(ExamRecordDetailActivity.class, intent).setup().get();
		ListView attempts = (ListView) detail.findViewById(R.id.lv_content);
		Backend.waitFor(() -> attempts.getAdapter().getCount() == 1);
		View attempt = attempts.getAdapter().getView(0, null, attempts);
		assertEquals("得分：2", text(attempt, R.id.tv_score));
		// Two errors: the wrong multiple choice and the unanswered true/false.
		assertEquals("错题：2", text(attempt, R.id.tv_error_count));
		// ll_error opens only the wrong questions, so progress reads 1 / 2.
		attempt.findViewById(R.id.ll_error).performClick();
		Backend.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent wrong = shadowOf(detail).getNextStartedActivity();
		ExamShowAnswerActivity answers = Robolectric.buildActivity(ExamShowAnswerActivity.class, wrong).setup().get();
		assertEquals("进度： 1 / 2", text(answers.getWindow().getDecorView(), R.id.doProgress));
		assertEquals("AB", text(ExamDetailActivityTest.page(answers, "电费"), R.id.tv_user_answer));
	}
}
