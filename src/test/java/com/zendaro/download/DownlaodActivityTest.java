/*
 * Checks DownlaodActivity, whose pages 0 to 3 hold different downloads. Page 0 shows finished
 * courses from the FinalDb course database. Pages 1 and 2 show offline practice papers and offline
 * exams stored through DBStore, and page 3 shows the user's topics fetched from the Backend
 * server. Each row click must start the matching detail screen with the right extras. Other tests
 * cover the empty-page messages, a finished-download broadcast that adds a course row and its
 * deletion, and DownlaodingAty's title and buttons.
 */
package com.zendaro.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.exam.ExamDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.TopicStudy_detailsActivity;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.four.ApplicationAty;
import com.zendaro.test.RealExamDetailActivity;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.testsupport.Backend;
import com.nordevan.sdk.util.DBStore;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownlaodActivityTest {

	/** the adapter of a page's list (PullListView wraps it with its header and footer) */
	private static ListAdapter list(DownlaodActivity a, int page) {
		ListView list = (ListView) a.mlist.get(page).findViewById(R.id.listview);
		// Null means the page has no adapter yet, which lets the test wait for page 3.
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** clicks the page's first row and answers the screen it starts */
	private static Intent open(DownlaodActivity a, int page, String title) {
		// The adapter builds the row with no parent, so the click relies on a listener set on the
		// row itself, not on the list.
		View row = list(a, page).getView(0, null, null);
		assertEquals(title, ((TextView) row.findViewById(R.id.Title)).getText().toString());
		row.performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void downloadedCoursesPapersExamsAndMyTopicsAreListedAndOpenTheirScreens() {
		Context app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
		// what finished downloads leave: a course row with ifFinish 100, a practice paper and an exam with their questions
		Gson gson = new Gson();
		// The database name must match the one the app opens, so that the saved row shows on page
		// 0.
		FinalDb.create(app, "brkj_downlod_course_db").save(gson.fromJson(
				"{IDS:'101',CWTYPE:'0',NAME1:'安全生产法律法规解读',URL:'/files/video.mp4',ifFinish:100,percent:'100'}", CourseInfo.class));
		DBStore.save(gson.fromJson("{EXAMPAPERID:301,NAME1:'安全工作规程练习（一）',isDownload:true}", DS_Exam.class), "table_offline_ques_list");
		// A paper's questions go in a table named after its paper id, here 301; the questions of
		// exam 401 get their own table below.
		DBStore.save(gson.fromJson("{UTID:1,type:1,Question:'安全帽的作用',Keys:'A'}", DS_Exam_detail_ques.class), "table_offline_ques_detail301");
		DBStore.save(gson.fromJson("{EXAMPAPERID:401,NAME1:'配电运维岗位测评'}", DS_Exam.class), "table_real_exam_offline_ques_list");
		DBStore.save(gson.fromJson("{UTID:2,type:1,Question:'绝缘手套的检查',Keys:'B'}", DS_Exam_detail_ques.class), "table_real_exam_offline_ques_detail401");
		// Membership of user "1" in topic "2" makes page 3 list that topic once it is fetched.
		Map<String, Object> joined = new HashMap<>(Map.of("asid", "2", "userID", "1"));
		Backend.server().table("topicMembers").add(joined);

		ApplicationAty grid = Robolectric.buildActivity(ApplicationAty.class).setup().get();
		// The download screen is reached from ApplicationAty's download button and is then built
		// from the intent that button started.
		grid.findViewById(R.id.app_download).performClick();
		Intent intent = shadowOf(grid).getNextStartedActivity();
		assertEquals(DownlaodActivity.class.getName(), intent.getComponent().getClassName());
		DownlaodActivity downloads = Robolectric.buildActivity(DownlaodActivity.class, intent).setup().get();
		assertEquals("我的下载", ((TextView) downloads.findViewById(R.id.title)).getText().toString());

		Intent course = open(downloads, 0, "安全生产法律法规解读");
		assertEquals(HomeCourseDetailActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("101", course.getStringExtra("id"));
		// The downloaded course with CWTYPE '0' opens with its id, its ifFinish of 100 and mode
		// "0".
		assertEquals(100, course.getIntExtra("iffinish", 0));
		assertEquals("0", course.getStringExtra("mode"));
		assertEquals(ExamDetailActivity.class.getName(), open(downloads, 1, "安全工作规程练习（一）").getComponent().getClassName());
		Intent exam = open(downloads, 2, "配电运维岗位测评");
		assertEquals(RealExamDetailActivity.class.getName(), exam.getComponent().getClassName());
		// The exam row passes the whole DS_Exam as a Serializable extra, not just its id.
		assertEquals(401, ((DS_Exam) exam.getSerializableExtra("exam")).getEXAMPAPERID());

		// Page 3 is filled by a request, so its adapter is absent until the response arrives.
		Backend.waitFor(() -> list(downloads, 3) != null);
		assertEquals(1, list(downloads, 3).getCount());
		Intent topic = open(downloads, 3, "安全生产月讨论");
		assertEquals(TopicStudy_detailsActivity.class.getName(), topic.getComponent().getClassName());
		// The topic screen receives the membership row's asid as topicID.
		assertEquals("2", topic.getStringExtra("topicID"));
	}

	@Test
	public void theDownloadingPageOpensWithItsTitleAndBackButton() {
		DownlaodingAty downloading = Robolectric.buildActivity(DownlaodingAty.class).setup().get();
		assertEquals("正在下载", ((TextView) downloading.findViewById(R.id.title)).getText().toString());
		// the edit button flips edit mode, twice back to off
		downloading.findViewById(R.id.btn_right).performClick();
		downloading.findViewById(R.id.btn_right).performClick();
		downloading.findViewById(R.id.btn_left).performClick();
		assertTrue(downloading.isFinishing());
	}

	/**
	 * Asserts that a page shows its empty layout and returns the message that layout displays.
	 */
	private static String empty(DownlaodActivity a, int page) {
		View p = a.mlist.get(page);
		assertEquals(View.VISIBLE, p.findViewById(R.id.noData_layout).getVisibility());
		return ((TextView) p.findViewById(R.id.noData_tv)).getText().toString();
	}

	@Test
	public void emptyPagesSayNothingIsDownloadedAndAFinishedCourseJoinsTheListAndIsDeleted() {
		Context app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
		// Nothing is stored in this test, so pages 0 to 2 each show their own empty message.
		DownlaodActivity downloads = Robolectric.buildActivity(DownlaodActivity.class).setup().get();
		assertEquals("暂无下载课程", empty(downloads, 0));
		assertEquals("暂无离线题库", empty(downloads, 1));
		assertEquals("暂无离线测评", empty(downloads, 2));

		// as CourseDLUnit ends a download: the row at ifFinish 100, then its broadcast
		FinalDb db = FinalDb.create(app, "brkj_downlod_course_db");
		db.save(new Gson().fromJson("{IDS:'102',CWTYPE:'2',NAME1:'配电线路巡视与维护',ifFinish:100,percent:'100'}", CourseInfo.class));
		// The broadcast names only the course; the row saved just before supplies what page 0
		// shows.
		app.sendBroadcast(new Intent("com.zendaro.dowanloadCourseFinish").putExtra("courseID", "102"));
		// The receiver runs on the main looper, which must be idled before the list is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list(downloads, 0).getCount());
		View row = list(downloads, 0).getView(0, null, null);
		// The row's CWTYPE '2' decides the type label that is shown.
		assertEquals("课程类型：图文课件", ((TextView) row.findViewById(R.id.type)).getText().toString());

		row.findViewById(R.id.delete).performClick();
		// Deleting asks for confirmation. After ok the page is empty again and the row is gone
		// from the database.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals("暂无下载课程", empty(downloads, 0));
		assertTrue(db.findAllByWhere(CourseInfo.class, " IDS='102'").isEmpty());
	}
}
