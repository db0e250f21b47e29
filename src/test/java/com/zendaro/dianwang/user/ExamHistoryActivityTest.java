/*
 * Checks the exam archive screen. ExamHistoryActivity lists records from the Backend server's
 * examRecords table, and a row reopens its paper in ExamTest. Submitting that test writes a new
 * record back to the same table. The second test adds a record after the first load and calls the
 * list's refresh listener to show that the list reloads.
 */
package com.zendaro.dianwang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.CommunityStudyActivityTest;
import com.zendaro.dianwang.exam.ExamTest;
import com.zendaro.testsupport.Backend;
import com.zendaro.testsupport.Lists;
import com.zendaro.util.view.PullListView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExamHistoryActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void archivedPaperIsTakenAgainAndSubmitted() {
		// The test keeps the table's own list, so rows added here are served and rows the server
		// adds are seen here.
		List<Map<String, Object>> records = Backend.server().table("examRecords");
		// Map.of is immutable, so the row is copied into a HashMap; userID 1 ties it to the
		// logged-in user.
		records.add(new HashMap<>(Map.of("jpLid", "1", "EXAMPAPERID", "301", "userID", 1L, "tempTime", "2024-06-01 10:00", "answers", List.of())));
		ExamHistoryActivity archives = Robolectric.buildActivity(ExamHistoryActivity.class).setup().get();
		AdapterView<?> list = archives.findViewById(R.id.examListView);
		Backend.waitFor(() -> Lists.count(list) == 1);
		Lists.item(list, 0).performClick();
		// Opening the paper waits on a request, so the test waits for a started activity before
		// taking it.
		Backend.waitFor(() -> shadowOf(archives).peekNextStartedActivity() != null);
		Intent intent = shadowOf(archives).getNextStartedActivity();
		assertEquals("安全工作规程练习（一）", intent.getStringExtra("title"));
		ExamTest exam = Robolectric.buildActivity(ExamTest.class, intent).setup().get();
		// The paper holds three questions, and the test starts on the first.
		assertEquals("做题进度：1/3", CommunityStudyActivityTest.text(exam, R.id.doProgress));
		shadowOf(exam.getMainLooper()).idleFor(Duration.ofSeconds(330)); // five and a half minutes
		exam.findViewById(R.id.btn_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		// The 330 seconds idled above, five and a half minutes, are reported as 6 minutes in the
		// result dialog.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("答题用时6分钟"));
		Backend.waitFor(() -> records.size() == 2);
		// The submission is appended as a second record for paper 301.
		assertEquals("301", records.get(1).get("EXAMPAPERID"));
	}

	@Test
	public void aPullToRefreshShowsTheNewArchive() {
		List<Map<String, Object>> records = Backend.server().table("examRecords");
		records.add(new HashMap<>(Map.of("jpLid", "1", "EXAMPAPERID", "301", "userID", 1L, "tempTime", "2024-06-01 10:00", "answers", List.of())));
		ExamHistoryActivity archives = Robolectric.buildActivity(ExamHistoryActivity.class).setup().get();
		PullListView list = archives.findViewById(R.id.examListView);
		Backend.waitFor(() -> Lists.count(list) == 1);
		// The refresh listener is read from the list's refreshListener field and called directly,
		// as a pull gesture would, so the list must grow to two.
		records.add(new HashMap<>(Map.of("jpLid", "2", "EXAMPAPERID", "302", "userID", 1L, "tempTime", "2024-06-02 10:00", "answers", List.of())));
		((PullListView.OnRefreshListener) ReflectionHelpers.getField(list, "refreshListener")).onRefresh();
		Backend.waitFor(() -> Lists.count(list) == 2);
	}
}
