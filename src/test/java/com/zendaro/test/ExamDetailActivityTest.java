/*
 * Tests of practising a paper: the detail screen's learning, practice and self-test modes, the
 * wrong-question book, and the simulated test. listRow() builds one practice-list row over a bare
 * host activity, so clicking the row starts the detail screen the way the real list would, and the
 * test builds the screen from that started intent. page() searches the pager's children for a
 * question's text and throws an AssertionError if none matches. Offline copies and the wrong book
 * live in DBStore tables named after the paper id 301, which ties the first test's steps together:
 * download, answer, save, reopen and remove.
 */
package com.zendaro.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordevan.sdk.util.DBStore;
import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.exam.ExamDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.testsupport.Backend;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamDetailActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** a row of the practice list (ExamAdapter, as ExamView and the Learning tab fill it) */
	static View listRow(Activity host, String exam) {
		// The JSON uses Gson's lenient syntax, with unquoted names and single quotes.
		DS_Exam e = new Gson().fromJson(exam, DS_Exam.class);
		// The adapter gets a mutable list holding just this exam, and its row 0 view is returned
		// without a parent.
		return new ExamAdapter(host, new ArrayList<DS_Exam>(Arrays.asList(e))).getView(0, null, null);
	}

	/** the pager's page that shows the question */
	public static View page(Activity a, String question) {
		ViewGroup pager = (ViewGroup) a.findViewById(R.id.viewPager);
		// Only pages the pager currently holds as children are searched.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((TextView) pager.getChildAt(i).findViewById(R.id.question)).getText().toString().contains(question))
				return pager.getChildAt(i);
		throw new AssertionError("no page " + question);
	}

	@Test
	public void practiseKeepsWrongBookAndResumes() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		View row = listRow(host, "{EXAMPAPERID:301,NAME1:'安全生产知识练习',TOTALNUM:'3'}");
		row.findViewById(R.id.download).performClick(); // the offline copy
		// The download writes the paper's questions to table_offline_ques_detail301; 3 rows match
		// TOTALNUM 3.
		Backend.waitFor(() -> DBStore.readAll(DS_Exam_detail_ques.class, "table_offline_ques_detail301").size() == 3);
		row.performClick();
		ActivityController<ExamDetailActivity> c = Robolectric.buildActivity(ExamDetailActivity.class,
				shadowOf(host).getNextStartedActivity()).setup();
		ExamDetailActivity a = c.get();
		TextView progress = (TextView) a.findViewById(R.id.doProgress);
		// Questions load asynchronously, and progress shows position 1 of 3 once they are in.
		Backend.waitFor(() -> "进度： 1 / 3".equals(progress.getText().toString()));
		// learning mode marks the key and shows the solution
		assertEquals(a.getResources().getColor(R.color.msx_blue),
				((TextView) page(a, "接地").findViewById(R.id.selectB)).getCurrentTextColor());
		assertEquals("室内不得接近故障点4米以内。", ((TextView) page(a, "接地").findViewById(R.id.tv_detail_answer)).getText().toString());
		assertFalse(page(a, "接地").findViewById(R.id.saveToWrongFolder).isShown()); // one bar, the page's own

		// The title opens a popup whose bt2_model button switches to practice mode.
		a.findViewById(R.id.titleView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.bt2_model).performClick(); // 练习模式
		((RadioButton) page(a, "接地").findViewById(R.id.selectA)).performClick();
		TextView wrongNum = (TextView) a.findViewById(R.id.wrongNum);
		// Option B was marked as the key, so choosing A counts as wrong and the counter reaches 1.
		assertEquals("1", wrongNum.getText().toString());
		// The save button clicked is the one in the bottom bar, not the page's own. It stores the
		// question in table_wrongques301, whose first entry has UTID 1001.
		a.findViewById(R.id.view_bottom).findViewById(R.id.saveToWrongFolder).performClick();
		assertEquals(1001, DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques301").get(0).getUTID());
		((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
		assertEquals("进度： 3 / 3", progress.getText().toString());
		// The activity goes through pause, stop and destroy before the next open, which relies on
		// what was kept here.
		c.pause().stop().destroy();

		// the next open offers to go on where it was left
		row.performClick();
		ExamDetailActivity again = Robolectric.buildActivity(ExamDetailActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		// The offer to resume appears as a dialog after loading; ok accepts it, restoring progress
		// 3 / 3 and the practice-mode title.
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals("进度： 3 / 3", ((TextView) again.findViewById(R.id.doProgress)).getText().toString());
		assertEquals("练习模式", ((TextView) again.findViewById(R.id.title)).getText().toString());

		// the wrong-question book: practise its question, then take it out
		again.findViewById(R.id.wrongNum).performClick();
		Intent book = shadowOf(again).getNextStartedActivity();
		ExamWrongQuesActivity list = Robolectric.buildActivity(ExamWrongQuesActivity.class, book).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listView);
		// The book holds the one question saved above.
		assertEquals(1, lv.getAdapter().getCount());
		shadowOf(lv).performItemClick(0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		ExamDetailWrongQuesActivity wrong = Robolectric.buildActivity(ExamDetailWrongQuesActivity.class, detail).setup().get();
		// This screen uses its own progress format, 1/1 for the single saved question.
		Backend.waitFor(() -> "做题进度：1/1".equals(((TextView) wrong.findViewById(R.id.doProgress)).getText().toString()));
		View p = page(wrong, "接地");
		((RadioButton) p.findViewById(R.id.selectB)).performClick();
		View remove = p.findViewById(R.id.saveToWrongFolder);
		// Here the page's own remove button is visible, unlike in learning mode above.
		assertTrue(remove.isShown());
		((View) remove.getParent()).findViewById(R.id.submitAnswer).performClick();
		// B is the key, so submitting it shows the answer popup with the right marker visible.
		View answer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(View.VISIBLE, answer.findViewById(R.id.rightView).getVisibility());
		remove.performClick();
		// Removing the question empties paper 301's wrong table.
		assertTrue(DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques301").isEmpty());
		answer.findViewById(R.id.nextBtn).performClick(); // 学习完成
		assertTrue(wrong.isFinishing());
		// Handing RESULT_OK back to the book makes it reload, and with the table empty it shows
		// the no-data view.
		shadowOf(list).receiveResult(detail, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, list.findViewById(R.id.noData).getVisibility());
	}

	@Test
	public void simulatedTestIsDrawnFromThePaperAndScoredLocally() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		listRow(host, "{EXAMPAPERID:301,NAME1:'安全生产知识练习',TOTALNUM:'3'}").performClick(); // online
		// The online row click starts the screen only after a request, hence the wait.
		Backend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
		ExamDetailActivity a = Robolectric.buildActivity(ExamDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		Backend.waitFor(() -> "进度： 1 / 3".equals(((TextView) a.findViewById(R.id.doProgress)).getText().toString()));
		a.findViewById(R.id.titleView).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.bt3_model).performClick(); // 自测模式
		((EditText) a.findViewById(R.id.et1)).setText("1"); // single choice, 2 points each
		((EditText) a.findViewById(R.id.et3)).setText("1"); // true/false, 1 point each
		// One single choice at 2 points plus one true/false at 1 point gives 2 questions and 3
		// points.
		assertEquals("2道", ((TextView) a.findViewById(R.id.tv6)).getText().toString());
		assertEquals("3分", ((TextView) a.findViewById(R.id.tv6_point)).getText().toString());
		a.findViewById(R.id.btn_star).performClick();

		SimulationTest test = Robolectric.buildActivity(SimulationTest.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// The simulated test holds the two drawn questions.
		assertEquals("进度： 1 / 2", ((TextView) test.findViewById(R.id.doProgress)).getText().toString());
		((RadioButton) page(test, "接地").findViewById(R.id.selectB)).performClick();
		((RadioButton) page(test, "验电").findViewById(R.id.selectFalse)).performClick();
		// ll_right asks whether to submit; ok on that dialog submits, and the next latest dialog
		// is the result.
		test.findViewById(R.id.ll_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // 是否交卷？
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) result.findViewById(R.id.tv_content)).getText().toString()
				.contains("试卷满分 3 分，考试得分 2 分,正确率为 50%"));
		assertEquals("1道", ((TextView) result.findViewById(R.id.tv3_2)).getText().toString());
	}
}
