package com.zendaro.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the visible pane's list */
	static ListView pane(TestMainActivity a) {
		// The panes are children of mainLayout, and the shown one is the first that is VISIBLE;
		// its listview is returned.
		ViewGroup main = (ViewGroup) a.findViewById(R.id.mainLayout);
		for (int i = 0; i < main.getChildCount(); i++)
			if (main.getChildAt(i).getVisibility() == View.VISIBLE)
				return (ListView) main.getChildAt(i).findViewById(R.id.listview);
		// AssertionError is not a RuntimeException, so inside Backend.waitFor this fails at once
		// instead of being retried.
		throw new AssertionError("no pane shown");
	}

	@Test
	public void answerQuestionnaireKeepsAnswers() {
		TestMainActivity a = Robolectric.buildActivity(TestMainActivity.class).setup().get();
		// Two rows of the default exam pane must arrive before the title popup is used.
		Backend.waitFor(() -> ExamActivityTest.rows(pane(a)) == 2); // the exams
		a.findViewById(R.id.titleView).performClick();
		GridView items = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.gridview);
		// Grid item 2 is the 调查问卷 entry of the popup.
		items.getAdapter().getView(2, null, items).findViewById(R.id.courseClassName).performClick(); // 调查问卷
		ListView votes = pane(a);
		Backend.waitFor(() -> ExamActivityTest.rows(votes) == 2);

		// This adapter still includes headers, so position getHeaderViewsCount() is the first
		// questionnaire row.
		votes.getAdapter().getView(votes.getHeaderViewsCount(), null, votes).performClick();
		VoteDetailExtendActivity v = Robolectric.buildActivity(VoteDetailExtendActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// Progress 1 / 2 means both questions have loaded.
		Backend.waitFor(() -> "进度： 1 / 2".equals(((android.widget.TextView) v.findViewById(R.id.doProgress)).getText().toString()));
		((RadioButton) ExamDetailActivityTest.page(v, "培训方式").findViewById(R.id.selectB)).performClick();
		((CheckBox) ExamDetailActivityTest.page(v, "培训内容").findViewById(R.id.multiSelectA)).setChecked(true);
		v.findViewById(R.id.ll_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // 是否交卷？
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // 确定交卷
		// The screen finishes itself once the hand-in reply arrives.
		Backend.waitFor(v::isFinishing);
		List<Map<String, Object>> logs = Backend.server().table("paperLogs");
		// The paper id is stored as the string 21, and AnswerJson holds the B chosen for 培训方式.
		assertEquals("21", logs.get(0).get("VotePaperID"));
		assertTrue(String.valueOf(logs.get(0).get("AnswerJson")).contains("\"answer\":\"B\""));

		// done: the row opens nothing any more
		TestMainActivity again = Robolectric.buildActivity(TestMainActivity.class).setup().get();
		again.findViewById(R.id.titleView).performClick();
		GridView items2 = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.gridview);
		items2.getAdapter().getView(2, null, items2).findViewById(R.id.courseClassName).performClick();
		ListView votes2 = pane(again);
		Backend.waitFor(() -> ExamActivityTest.rows(votes2) == 2);
		assertFalse(votes2.getAdapter().getView(votes2.getHeaderViewsCount(), null, votes2).hasOnClickListeners());
	}
}
