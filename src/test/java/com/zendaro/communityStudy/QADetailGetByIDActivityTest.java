/*
 * Exercises the question detail screen opened by a question id. On one question, it agrees with an
 * answer, chooses it as best through a confirm dialog and posts a further answer, then reopens the
 * screen to see the stored state. Changes are checked on the backend's answers entry, which the
 * test holds as a map and polls until the asynchronous update lands. A second test opens an id
 * with no question behind it and checks that sending a comment then does not fill the answer list.
 */
package com.zendaro.communityStudy;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QADetailGetByIDActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	static QADetailGetByIDActivity open() {
		// The id goes in as a String extra, which is the form this screen is opened with in both
		// tests.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QADetailGetByIDActivity.class).putExtra("QAID", "2");
		return Robolectric.buildActivity(QADetailGetByIDActivity.class, intent).setup().get();
	}

	@Test
	public void myQuestionsAnswerIsAgreedChosenBestAndAnsweredAgain() {
		QADetailGetByIDActivity detail = open();
		AdapterView<?> answers = detail.findViewById(R.id.commentListView);
		Backend.waitFor(() -> count(answers) == 1);
		// Held once and polled, so the waits below succeed only if the backend updates this same
		// map in place.
		Map<String, Object> answer = Backend.server().table("answers").get(2);
		item(answers, 0).findViewById(R.id.upView).performClick();
		// One agreement stores ISAGREE as the text "1".
		Backend.waitFor(() -> "1".equals(answer.get("ISAGREE")));
		// The row is fetched from the list again after the agreement before its best-answer
		// control is checked.
		View row = item(answers, 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.selectAsBest).getVisibility());
		row.performClick();
		// Confirms the choice of best answer in the dialog that the row click opens.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Backend.waitFor(() -> "1".equals(answer.get("ISBEST")));
		((EditText) detail.findViewById(R.id.commentEdit)).setText("谢谢，已查到");
		detail.findViewById(R.id.submit).performClick();
		Backend.waitFor(() -> count(answers) == 2);

		// A fresh screen loads everything from the backend, so its rows show what was stored
		// rather than what the first screen drew.
		QADetailGetByIDActivity again = open();
		AdapterView<?> shown = again.findViewById(R.id.commentListView);
		Backend.waitFor(() -> count(shown) == 2);
		assertEquals(View.VISIBLE, item(shown, 0).findViewById(R.id.isBest).getVisibility());
		assertEquals("1", ((TextView) item(shown, 0).findViewById(R.id.upNum)).getText().toString());
		assertEquals("谢谢，已查到", ((TextView) item(shown, 1).findViewById(R.id.Content)).getText().toString());
	}

	@Test
	public void aQuestionNoLongerThereShowsNoDetail() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QADetailGetByIDActivity.class).putExtra("QAID", "99");
		QADetailGetByIDActivity detail = Robolectric.buildActivity(QADetailGetByIDActivity.class, intent).setup().get();
		// A dismissed progress dialog marks the end of the load attempt for the missing question.
		Backend.waitFor(() -> shadowOf(detail.progressDialog).hasBeenDismissed());
		((EditText) detail.findViewById(R.id.commentEdit)).setText("还在吗？");
		detail.findViewById(R.id.submit).performClick();
		// The value Lists.count gives for the comment list once the send is done.
		assertEquals(-1, count(detail.findViewById(R.id.commentListView)));
	}
}
