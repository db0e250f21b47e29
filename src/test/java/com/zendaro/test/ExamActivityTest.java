/*
 * Tests of the practice list screen and its paging. rows() counts data rows by subtracting headers
 * and footers from the adapter count, and returns 0 while no adapter is set, so a wait can start
 * at once. more() returns the footer's first child by taking the last adapter item. The tests
 * cover search and a paper's question list, a failed next page restoring the footer, and a next
 * page marking an exam that is stored offline.
 */
package com.zendaro.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.testsupport.Backend;
import com.zendaro.testsupport.Lists;
import com.nordevan.sdk.util.DBStore;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/**
	 * Example: 3 exams plus one footer gives an adapter count of 4, and 4 minus 1 footer is 3.
	 */
	public static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	@Test
	public void practiceListSearchAndPaperWithFillBlank() {
		ExamActivity a = Robolectric.buildActivity(ExamActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.examListView);
		Backend.waitFor(() -> rows(list) == 3);

		a.findViewById(R.id.btn_right).performClick();
		Intent search = shadowOf(a).getNextStartedActivity();
		ExamSearchActivity s = Robolectric.buildActivity(ExamSearchActivity.class, search).setup().get();
		((EditText) s.findViewById(R.id.inputText)).setText("营销");
		s.findViewById(R.id.search).performClick();
		ListView found = (ListView) s.findViewById(R.id.examListView);
		Backend.waitFor(() -> rows(found) > 0);
		assertEquals(1, rows(found)); // 营销服务基础知识练习

		// The detail screen takes a DS_Exam from the intent; only the id and name are set here,
		// and the screen loads paper 302's questions from them.
		DS_Exam exam = new DS_Exam();
		exam.setEXAMPAPERID(302);
		exam.setNAME1("营销服务基础知识练习");
		ExamDetailActivity2 d = Robolectric.buildActivity(ExamDetailActivity2.class,
				new Intent().putExtra("exam", exam)).setup().get();
		ListView ques = (ListView) d.findViewById(R.id.listview);
		Backend.waitFor(() -> rows(ques) == 1);
		// Adapter positions include headers, so the first question sits at getHeaderViewsCount().
		TextView type = (TextView) ques.getAdapter().getView(ques.getHeaderViewsCount(), null, ques).findViewById(R.id.type);
		assertEquals("[填空题]", type.getText().toString());
	}

	/** PullListView's "加载更多" footer */
	public static View more(AdapterView<?> list) {
		// The last adapter position is the footer; its first child takes the click, and its second
		// holds the status text, which the next test reads.
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	@Test
	public void failedNextPageLetsTheFooterAskAgain() {
		ExamActivity a = Robolectric.buildActivity(ExamActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.examListView);
		Backend.waitFor(() -> rows(list) == 3);
		// HttpInterface.HTTP_ADDRESS is static, so the list's next-page request goes to this
		// address and fails.
		HttpInterface.HTTP_ADDRESS = "http://127.0.0.1:1/KMMobile/andorid/"; // nothing answers there
		more(list).performClick();
		TextView text = (TextView) ((ViewGroup) more(list)).getChildAt(1);
		// The loading text shows right after the click, and the wait proves it returns to the
		// load-more text once the request fails.
		assertEquals("正在加载...", text.getText().toString());
		Backend.waitFor(() -> "加载更多".equals(text.getText().toString()));
	}

	@Test
	public void nextPageShowsTheOfflineExamsAsStored() {
		// Eight copies of the first exam, ids 320 to 327, raise the total to 11. The first page
		// shows 10 rows and the next page brings the eleventh.
		List<Map<String, Object>> exams = Backend.server().table("exams");
		for (int i = 0; i < 8; i++) {
			Map<String, Object> e = new HashMap<>(exams.get(0));
			e.put("EXAMPAPERID", 320 + i);
			exams.add(e);
		}
		// Exam 327 is saved in the offline table before the screen opens. As the last one added,
		// it lands on the second page at row 10.
		DBStore.save(new Gson().fromJson("{EXAMPAPERID:327}", DS_Exam.class), "table_offline_ques_list");
		ExamActivity a = Robolectric.buildActivity(ExamActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.examListView);
		Backend.waitFor(() -> rows(list) == 10);
		more(list).performClick();
		Backend.waitFor(() -> rows(list) == 11);
		// An exam that is stored offline shows the delete label on its download button.
		assertEquals("删除", Lists.text(list, 10, R.id.download));
	}
}
