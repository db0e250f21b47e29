/*
 * Follows one question through the community Q&A screens. It agrees with a listed question, asks a
 * new one, answers it from the question's detail, marks that answer as best, then reopens the
 * question by id to see it solved. Each step waits on the backend table or on the label it
 * changes, since every request is answered asynchronously. The row view is held across the agree
 * click, so the row that was clicked shows the new count.
 */
package com.zendaro.communityStudy;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static com.zendaro.communityStudy.CommunityStudyActivityTest.open;
import static com.zendaro.communityStudy.CommunityStudyActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.user.CommunityAnswerActivity;
import com.zendaro.testsupport.Backend;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QAStudyActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void questionIsAskedAnsweredAndItsBestAnswerShownAgain() {
		CommunityStudyActivity menu = Robolectric.buildActivity(CommunityStudyActivity.class).setup().get();
		QAStudyActivity questions = open(menu, menu.findViewById(R.id.questionAnswer), QAStudyActivity.class);
		AdapterView<?> list = questions.findViewById(R.id.listView);
		// The list starts with three questions.
		Backend.waitFor(() -> count(list) == 3);
		assertEquals("接地线的装设顺序是什么？", ((TextView) item(list, 0).findViewById(R.id.qa_tv_title)).getText().toString());
		View row = item(list, 0);
		item(list, 1); // drawn after the liked row
		row.findViewById(R.id.ll_noask_agree).performClick();
		// The backend entry behind the first row; its agree count is compared as text.
		Map<String, Object> liked = Backend.server().table("asks").get(2);
		Backend.waitFor(() -> "2".equals(liked.get("ISAGREE")));
		// The count must also change on the row view that was clicked, not only in the backend.
		Backend.waitFor(() -> "2".equals(((TextView) row.findViewById(R.id.qa_tv_agree)).getText().toString())); // on the liked row

		QAWriteActivity write = open(questions, questions.findViewById(R.id.btn_right), QAWriteActivity.class);
		((EditText) write.findViewById(R.id.editText)).setText("验电器怎样自检？");
		write.findViewById(R.id.btn_right).performClick();
		Backend.waitFor(write::isFinishing);
		// Finishing the write screen does not send its result back here, so the test delivers one
		// by hand; the list then reloads to four with the new question first.
		shadowOf(questions).receiveResult(new Intent(questions, QAWriteActivity.class), Activity.RESULT_CANCELED, null);
		Backend.waitFor(() -> count(list) == 4);

		// Row 0 is the question just asked.
		Question_DatilAty detail = open(questions, item(list, 0), Question_DatilAty.class);
		Backend.waitFor(() -> "验电器怎样自检？".equals(text(detail, R.id.detil_tv_title)));
		// A new question starts unsolved.
		assertEquals("未解决", text(detail, R.id.detil_tv_success));
		CommunityAnswerActivity answer = open(detail, detail.findViewById(R.id.btn_right), CommunityAnswerActivity.class);
		((EditText) answer.findViewById(R.id.qa_et_answer)).setText("按下试验按钮听声光");
		answer.findViewById(R.id.qa_addanswer_ok).performClick();
		Backend.waitFor(answer::isFinishing); // the question's answers are asked for again

		AdapterView<?> answers = detail.findViewById(R.id.top_listView);
		// The detail screen's answer list reloads after answering and holds the one new answer.
		Backend.waitFor(() -> count(answers) == 1);
		item(answers, 0).findViewById(R.id.qs_tv_ok).performClick();
		Backend.waitFor(() -> "已解决".equals(text(detail, R.id.detil_tv_success)));
		List<Map<String, Object>> stored = Backend.server().table("answers");
		// The newest stored answer, the last one in the table, is the one marked best.
		assertEquals("1", stored.get(stored.size() - 1).get("ISBEST"));

		// mqid 4 is the id the test expects the new question to get after the three listed ones.
		Question_DatilAty again = Robolectric.buildActivity(Question_DatilAty.class, new Intent().putExtra("mqid", "4")).setup().get();
		Backend.waitFor(() -> "按下试验按钮听声光".equals(text(again, R.id.qk_content)));
		assertEquals("已解决", text(again, R.id.detil_tv_success));
	}
}
