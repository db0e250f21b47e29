/*
 * Robolectric tests of the training class detail screen against the test backend. They cover
 * loading, a failed load, attachment download, sign-up, QR sign-in, class and course assessments,
 * a course test and reviews. open builds the screen with id and isapply extras and waits for the
 * class name, so each test then works with a loaded class. Actions that start an activity for a
 * result are read from the detail's shadow, and the started screen is built from that intent where
 * the test needs it. The outcome is handed back with receiveResult so the detail reloads; backend
 * rows are checked and seeded directly through Backend.server().table.
 */
package com.zendaro.codelearning.learning.traning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nordevan.sdk.util.FileCache;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.android.internal.app.IAppOpsService;
import com.obsessive.zbar.CaptureActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.NewsInfoAty;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.test.ExamShowAnswerActivity;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.ConstAnts;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TrainClassDetailActivityTest {
	/**
	 * The application context, kept for building intents and reaching system services.
	 */
	private Context app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the class detail as HotClass_Activity and ClassCenter open it; isapply "true" for sign-up */
	static TrainClassDetailActivity open(String id, String isapply) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("isapply", isapply);
		TrainClassDetailActivity detail = Robolectric.buildActivity(TrainClassDetailActivity.class, intent).setup().get();
		// The class name is filled only after the backend answers, so a non-empty name marks a
		// loaded screen.
		Backend.waitFor(() -> text(detail, R.id.train_class_className).length() > 0);
		return detail;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(TrainClassDetailActivity a, int id) {
		// Searches from the decor view, so any view in the activity's window can be found.
		return text(a.getWindow().getDecorView(), id);
	}

	/** row i of one of the detail's lists, as its adapter makes it */
	static View row(TrainClassDetailActivity a, int list, int i) {
		ListView l = (ListView) a.findViewById(list);
		// The row is built by the adapter at position i rather than taken from the list's
		// children, so it exists even if the list has not laid that row out.
		return l.getAdapter().getView(i, null, l);
	}

	@Test
	public void openShowsIntroAnnouncementsCoursesAndReviews() {
		TrainClassDetailActivity detail = open("404", "false");
		assertEquals("2024-04-15 至 2024-04-18", text(detail, R.id.train_class_time));
		assertEquals("安全培训基地", text(detail, R.id.train_class_address));
		assertEquals("面向一线班组的安全生产培训。", text(detail, R.id.train_class_info).trim());
		assertEquals("共 2 人参与，评论记录 12 条", text(detail, R.id.tv_num));
		assertEquals("已报名人数： 1 人", text(detail, R.id.tv_sign));
		assertEquals("培训通知（共 1 条）", text(detail, R.id.class_material_tv));
		assertEquals("课程安排（共 2 条）", text(detail, R.id.class_plan_tv));
		assertEquals("班级评论（共 3 条）", text(detail, R.id.class_evaluation_tv));
		View course = row(detail, R.id.class_plan_listview, 0);
		assertEquals("电气安全基础", text(course, R.id.tv1));
		assertEquals("王老师", text(course, R.id.tv5));
		assertEquals(View.GONE, row(detail, R.id.class_plan_listview, 1).findViewById(R.id.tv7).getVisibility());
		assertEquals("第12条评价", text(row(detail, R.id.class_evaluation_listview, 0), R.id.tv_content));

		View notice = row(detail, R.id.class_material_listview, 0);
		assertEquals("开班通知", text(notice, R.id.attachTitle));
		// A notice row's click opens the news page on the notice's file on the test server.
		notice.performClick();
		Intent news = shadowOf(detail).getNextStartedActivity();
		assertEquals(NewsInfoAty.class.getName(), news.getComponent().getClassName());
		assertEquals(Backend.server().address() + "/files/notice1.html", news.getStringExtra("image_url"));
	}

	@Test
	public void failedLoadClosesTheClass() {
		// With the request failing, the screen is expected to show a failure toast and finish
		// itself; the wait polls isFinishing.
		HttpInterface.HTTP_ADDRESS = "http://127.0.0.1:1/KMMobile/andorid/"; // nothing answers there
		Intent intent = new Intent(app, TrainClassDetailActivity.class);
		intent.putExtra("id", "404");
		TrainClassDetailActivity detail = Robolectric.buildActivity(TrainClassDetailActivity.class, intent).setup().get();
		Backend.waitFor(detail::isFinishing);
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void assessmentTappedBeforeTheClassHasLoadedIsIgnored() {
		HttpInterface.HTTP_ADDRESS = "http://127.0.0.1:1/KMMobile/andorid/"; // the class never arrives
		Intent intent = new Intent(app, TrainClassDetailActivity.class);
		intent.putExtra("id", "404");
		TrainClassDetailActivity detail = Robolectric.buildActivity(TrainClassDetailActivity.class, intent).setup().get();
		// The assessment button is tapped before the class has arrived and must start nothing;
		// peek leaves the queue as it is.
		detail.findViewById(R.id.ll_right).performClick();
		assertEquals(null, shadowOf(detail).peekNextStartedActivityForResult());
	}

	@Test
	public void announcementAttachmentIsDownloaded() throws Exception {
		File saved = new File(ConstAnts.DOWNLOAD_DIR, FileCache.urlToFileName(Backend.server().address() + "/files/notice1.html"));
		// Any copy from an earlier run is removed first, so the byte comparison proves that this
		// download wrote the file.
		saved.delete();
		TrainClassDetailActivity detail = open("404", "false");
		View icon = row(detail, R.id.class_material_listview, 0).findViewById(R.id.download);
		// The icon asks before downloading; confirming starts the download, and the icon hides
		// once the file is saved.
		icon.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("是否下载", text(ask.getWindow().getDecorView(), R.id.msg));
		ask.findViewById(R.id.ok).performClick();
		Backend.waitFor(() -> icon.getVisibility() == View.GONE);
		try (InputStream served = getClass().getResourceAsStream("/backend/files/notice1.html")) {
			// The saved bytes must equal the test resource found at the same path under
			// backend/files.
			assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
		}
	}

	@Test
	public void signUpIsRecordedOnceAndCounted() {
		// Opened with isapply true, the screen shows the sign-up bar and hides the materials and
		// each course row's actions.
		TrainClassDetailActivity detail = open("403", "true");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.apply_layout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.ll_material).getVisibility());
		assertEquals(View.GONE, row(detail, R.id.class_plan_listview, 0).findViewById(R.id.ll_layout).getVisibility());
		assertEquals("已报名人数： 0 人", text(detail, R.id.tv_sign));
		detail.findViewById(R.id.apply_ok).performClick();
		// A successful sign-up relabels the button, sets RESULT_OK for the caller and stops
		// further clicks.
		Backend.waitFor(() -> "报名审核中".equals(text(detail, R.id.apply_ok)));
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertFalse(detail.findViewById(R.id.apply_ok).isClickable());
		List<Map<String, Object>> mine = signups(1);
		// User 1 already had one sign-up, so the new one makes two; it is the last row, for task
		// 403, and is still unchecked with CHECKED 0.
		assertEquals(2, mine.size());
		assertEquals("403", mine.get(1).get("TASKID"));
		assertEquals("0", mine.get(1).get("CHECKED"));

		TrainClassDetailActivity again = open("403", "true");
		assertEquals("已报名人数： 1 人", text(again, R.id.tv_sign));
		// A second sign-up for the same class is refused with a failure toast and adds no row, so
		// the count stays at two.
		again.findViewById(R.id.apply_ok).performClick();
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("报名失败", ShadowToast.getTextOfLatestToast());
		assertEquals(2, signups(1).size());
	}

	private static List<Map<String, Object>> signups(long userID) {
		List<Map<String, Object>> l = new ArrayList<>();
		// A row matches only when its userID equals the boxed Long, and an Integer 1 would not be
		// equal; that is why seeded rows use long values such as 3L.
		for (Map<String, Object> r : Backend.server().table("signups"))
			if (r.get("userID").equals(userID))
				l.add(r);
		return l;
	}

	@Test
	public void qrSignInOpensTheScannerAndItsResultReloadsTheClass() {
		TrainClassDetailActivity detail = open("404", "false");
		// The first course row's sign-in action starts the scanner for a result with code 1002,
		// passing task id 404 and course id 101.
		row(detail, R.id.class_plan_listview, 0).findViewById(R.id.tv6).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals(1002, scan.requestCode);
		assertTrue(scan.intent.getBooleanExtra("call", false));
		assertEquals("404", scan.intent.getStringExtra("taskid"));
		assertEquals("101", scan.intent.getStringExtra("tiid"));

		Map<String, Object> other = new HashMap<>();
		other.put("TASKID", "404");
		other.put("userID", 3L);
		// A second user's sign-up goes straight into the server table, so a reload would show two.
		Backend.server().table("signups").add(other);
		// A cancelled scan must not reload: once the looper has run, the count still reads one.
		shadowOf(detail).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已报名人数： 1 人", text(detail, R.id.tv_sign));
		// An OK result reloads the class, so the count becomes two while the course plan keeps its
		// two entries.
		shadowOf(detail).receiveResult(scan.intent, Activity.RESULT_OK, null);
		Backend.waitFor(() -> "已报名人数： 2 人".equals(text(detail, R.id.tv_sign)));
		assertEquals("课程安排（共 2 条）", text(detail, R.id.class_plan_tv));
	}

	@Test
	public void classAssessmentIsAnsweredOnceAndMarked() {
		TrainClassDetailActivity detail = open("404", "false");
		assertEquals("评估", text(detail, R.id.tv_right));
		detail.findViewById(R.id.ll_right).performClick();
		Backend.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		// The class assessment carries refcode 2; the tests below expect 1 for a course assessment
		// and 0 for a course test.
		assertEquals(TrainClassDetailActivity.REQUEST_CODE_ASSESS, started.requestCode);
		assertEquals("2", started.intent.getStringExtra("refcode"));
		TestDetailActivity test = Robolectric.buildActivity(TestDetailActivity.class, started.intent).setup().get();
		assertEquals("进度： 1 / 1", text(test.getWindow().getDecorView(), R.id.doProgress));
		test.questionsList.get(0).selectB.setChecked(true);
		submit(test);
		Backend.waitFor(test::isFinishing);
		assertEquals("试卷提交成功", ShadowToast.getTextOfLatestToast());
		// The submission is logged with paper 11, the class id 404 as refid, and the chosen answer
		// B in its answer JSON.
		Map<String, Object> log = Backend.server().table("paperLogs").get(0);
		assertEquals("11", log.get("VotePaperID"));
		assertEquals("404", log.get("refid"));
		assertTrue(((String) log.get("AnswerJson")).contains("\"answer\":\"B\""));

		// Handing back RESULT_OK makes the detail reload and mark the class as assessed, after
		// which the button takes no more clicks.
		shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
		Backend.waitFor(() -> "已评估".equals(text(detail, R.id.tv_right)));
		assertFalse(detail.findViewById(R.id.ll_right).isClickable());
	}

	@Test
	public void courseAssessmentIsAnsweredAndTheRowMarked() {
		TrainClassDetailActivity detail = open("404", "false");
		row(detail, R.id.class_plan_listview, 0).findViewById(R.id.tv8).performClick();
		Backend.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(1004, started.requestCode);
		assertEquals("1", started.intent.getStringExtra("refcode"));
		TestDetailActivity test = Robolectric.buildActivity(TestDetailActivity.class, started.intent).setup().get();
		test.questionsList.get(0).selectA.setChecked(true);
		submit(test);
		Backend.waitFor(test::isFinishing);
		Map<String, Object> log = Backend.server().table("paperLogs").get(0);
		// Here the log holds paper 12, with course id 101 as refid.
		assertEquals("12", log.get("VotePaperID"));
		assertEquals("101", log.get("refid"));

		shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
		ListView plan = (ListView) detail.findViewById(R.id.class_plan_listview);
		// The plan list is reloaded, so the wait also checks that it has rows before reading row
		// 0, whose label changes to the assessed text.
		Backend.waitFor(() -> plan.getAdapter().getCount() > 0 && "已评价".equals(text(row(detail, R.id.class_plan_listview, 0), R.id.tv8)));
		assertEquals("评估", text(detail, R.id.tv_right)); // the class itself is not assessed yet
	}

	@Test
	public void courseTestIsScoredAndItsAnswersShown() {
		TrainClassDetailActivity detail = open("404", "false");
		row(detail, R.id.class_plan_listview, 0).findViewById(R.id.tv7).performClick();
		Backend.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		// The course test is paper 321 with two questions, the second one answered with its false
		// choice.
		assertEquals(1003, started.requestCode);
		assertEquals("321", started.intent.getStringExtra("id"));
		assertEquals("0", started.intent.getStringExtra("refcode"));
		TestDetailActivity test = Robolectric.buildActivity(TestDetailActivity.class, started.intent).setup().get();
		assertEquals("进度： 1 / 2", text(test.getWindow().getDecorView(), R.id.doProgress));
		test.questionsList.get(0).selectA.setChecked(true);
		test.questionsList.get(1).selectFalse.setChecked(true);
		submit(test);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("1道", text(result.getWindow().getDecorView(), R.id.tv6_2));
		assertEquals("1分", text(result.getWindow().getDecorView(), R.id.tv6_3));
		result.findViewById(R.id.answer).performClick(); // 答题详情, before the upload's answer
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // its pages are laid out
		// The answer-detail list hangs off titleButton; its position 1 opens
		// ExamShowAnswerActivity.
		ListView all = (ListView) test.titleButton.findViewById(R.id.listview);
		all.getAdapter().getView(1, null, all).performClick();
		Intent answers = shadowOf(test).getNextStartedActivity();
		assertEquals(ExamShowAnswerActivity.class.getName(), answers.getComponent().getClassName());
		Backend.waitFor(() -> "试卷提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(test.isFinishing()); // the answers stay open after the upload
		// The stored record for paper 321 carries the score string 2.
		Map<String, Object> record = Backend.server().table("examRecords").get(0);
		assertEquals("321", String.valueOf(record.get("EXAMPAPERID")));
		assertEquals("2", record.get("score"));
	}

	/** 提交答案, then 是否交卷 -> ok */
	private static void submit(TestDetailActivity test) {
		test.findViewById(R.id.ll_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
	}

	@Test
	public void reviewIsAddedAndAllReviewsArePaged() {
		// the floating comment button shows where the app may not draw over other apps (app op 24, read with
		// checkOp, which Robolectric answers with "allowed")
		ReflectionHelpers.setField(app.getSystemService(Context.APP_OPS_SERVICE), "mService",
				Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IAppOpsService.class },
						(proxy, method, args) -> AppOpsManager.MODE_IGNORED));
		// Every call on the replaced service returns MODE_IGNORED, whatever op it asks about.
		TrainClassDetailActivity detail = open("404", "false");
		// The floating button starts the comment screen for a result; that screen is built from
		// the intent, filled with text and a rating of 4, and sent.
		detail.findViewById(R.id.img_Float2).performClick();
		ShadowActivity.IntentForResult write = shadowOf(detail).getNextStartedActivityForResult();
		TranClassDetail_CommentActivity comment = Robolectric.buildActivity(TranClassDetail_CommentActivity.class, write.intent).setup().get();
		((EditText) comment.findViewById(R.id.et_text_comment)).setText("讲得很好");
		((RatingBar) comment.findViewById(R.id.ratingbar_comment)).setRating(4);
		comment.findViewById(R.id.tv_send_comment).performClick();
		Backend.waitFor(comment::isFinishing);
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());

		shadowOf(detail).receiveResult(write.intent, Activity.RESULT_OK, null);
		// Handing back the result reloads the class: the review count rises from 12 to 13, and the
		// new review heads the list with the user's name.
		Backend.waitFor(() -> "共 2 人参与，评论记录 13 条".equals(text(detail, R.id.tv_num)));
		View newest = row(detail, R.id.class_evaluation_listview, 0);
		assertEquals("张三", text(newest, R.id.tv_name));
		assertEquals("讲得很好", text(newest, R.id.tv_content));

		detail.findViewById(R.id.tv_comment).performClick();
		Intent more = shadowOf(detail).getNextStartedActivity();
		TrainClassDetail_MoreEvalua_Activity all = Robolectric.buildActivity(TrainClassDetail_MoreEvalua_Activity.class, more).setup().get();
		ListView list = (ListView) all.findViewById(R.id.listview);
		// The more-reviews screen loads ten reviews per page. The wrapped adapter's count leaves
		// out the header and footer, so it reads 10, then 13 after load-more, when the load-more
		// view hides.
		Backend.waitFor(() -> list.getAdapter().getCount() > 2);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		assertEquals(10, rows.getWrappedAdapter().getCount());
		ViewGroup footer = (ViewGroup) rows.getView(rows.getCount() - 1, null, list);
		footer.getChildAt(0).performClick(); // 加载更多
		Backend.waitFor(() -> rows.getWrappedAdapter().getCount() == 13);
		assertEquals(View.GONE, footer.getChildAt(0).getVisibility());
	}
}
