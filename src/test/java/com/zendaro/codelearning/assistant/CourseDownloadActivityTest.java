/*
 * Checks the downloads screen against local state written the way finished downloads leave it.
 * That state is a CourseInfo row in a FinalDb database with an empty file at its cache path, plus
 * a practice paper with one question stored through DBStore. The screen is opened from the user
 * centre. The test checks that the course and paper pages each list one row, and that those rows
 * open course detail (with id, iffinish and url extras) and exam detail. It also checks that the
 * title's right button opens the running downloads, and that confirming each delete dialog removes
 * the course row, its file and its database record, and then the paper.
 */
package com.zendaro.codelearning.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.download.DownloadingCourseActivity;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.ConstAnts;
import com.nordevan.sdk.util.DBStore;
import com.nordevan.sdk.util.FileCache;
import com.google.gson.Gson;

import java.io.File;

import net.tsz.afinal.FinalDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseDownloadActivityTest {
	/**
	 * Application context, set before each test and shared by the database, file cache and
	 * backend.
	 */
	private Context app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the adapter of a page's list (PullListView wraps it with its header and footer) */
	private static ListAdapter list(CourseDownloadActivity a, int page) {
		// mlist holds one view per pager page; as used here, page 0 holds courses and page 1
		// practice papers.
		ListView list = (ListView) a.mlist.get(page).findViewById(R.id.listview);
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void downloadedCoursesAndPracticePapersAreListedOpenTheirScreensAndAreDeleted() throws Exception {
		// what finished downloads leave: a course row with ifFinish 100 and its file, a practice paper with its questions
		Gson gson = new Gson();
		// The same URL serves as the stored course URL, the key of the cache file and the expected
		// "url" extra.
		String url = Backend.server().address() + "/files/video.mp4";
		// Gson reads these lenient literals with single quotes and unquoted names; the database
		// name must be the one the downloads screen reads.
		FinalDb.create(app, "brkj_downlod_course_db").save(gson.fromJson(
				"{IDS:'101',CWTYPE:'0',NAME1:'安全生产法律法规解读',URL:'" + url + "',STUDYNUM:'356',TIMES:'2024-03-12',LEARNMINUTES:'45',ifFinish:100,percent:'100'}", CourseInfo.class));
		// An empty file at the path FileCache derives from the URL stands for the downloaded
		// video; the delete step later checks that it is gone.
		File copy = new File(new FileCache(app, ConstAnts.DOWNLOAD_COURSE__DIR).getAbsolutePathByUrl(url));
		copy.createNewFile();
		DS_Exam paper = gson.fromJson("{EXAMPAPERID:301,NAME1:'安全工作规程练习（一）',TOTALNUM:'10',isDownload:true}", DS_Exam.class);
		DBStore.save(paper, "table_offline_ques_list");
		// The question table's name ends with the paper's EXAMPAPERID 301, which ties the question
		// to that paper.
		DBStore.save(gson.fromJson("{UTID:1,type:1,Question:'安全帽的作用',Keys:'A'}", DS_Exam_detail_ques.class), "table_offline_ques_detail301");

		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_download).performClick();
		Intent intent = shadowOf(center).getNextStartedActivity();
		assertEquals(CourseDownloadActivity.class.getName(), intent.getComponent().getClassName());
		CourseDownloadActivity downloads = Robolectric.buildActivity(CourseDownloadActivity.class, intent).setup().get();

		ListAdapter courses = list(downloads, 0);
		assertEquals(1, courses.getCount());
		View row = courses.getView(0, null, null);
		assertEquals("安全生产法律法规解读", ((TextView) row.findViewById(R.id.Title)).getText().toString());
		// CWTYPE '0' shows as 视频课件 (video courseware), and LEARNMINUTES and TIMES fill the
		// duration and publish lines as they stand.
		assertEquals("课程类型：视频课件", ((TextView) row.findViewById(R.id.type)).getText().toString());
		assertEquals("课程时长：45", ((TextView) row.findViewById(R.id.Time)).getText().toString());
		assertEquals("发布时间：2024-03-12", ((TextView) row.findViewById(R.id.course_time)).getText().toString());
		row.performClick();
		Intent open = shadowOf(downloads).getNextStartedActivity();
		assertEquals(HomeCourseDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("101", open.getStringExtra("id"));
		// ifFinish 100 is passed through as "iffinish"; the default 0 makes a missing extra fail
		// the check.
		assertEquals(100, open.getIntExtra("iffinish", 0));
		assertEquals(url, open.getStringExtra("url"));

		ListAdapter papers = list(downloads, 1);
		assertEquals(1, papers.getCount());
		View paperRow = papers.getView(0, null, null);
		assertEquals("安全工作规程练习（一）", ((TextView) paperRow.findViewById(R.id.Title)).getText().toString());
		paperRow.performClick();
		assertEquals(ExamDetailActivity.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());

		// the title's right button shows the downloads still running
		downloads.findViewById(R.id.btn_right).performClick();
		assertEquals(DownloadingCourseActivity.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());

		// Confirming with the dialog's ok button removes the course row at once, so its count is
		// asserted without waiting.
		row.findViewById(R.id.delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals(0, courses.getCount());
		assertFalse(copy.exists());
		assertTrue(FinalDb.create(app, "brkj_downlod_course_db").findAllByWhere(CourseInfo.class, " IDS='101'").isEmpty());
		// On a paper row the delete control has id download; its removal is only waited for, not
		// asserted at once.
		paperRow.findViewById(R.id.download).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Backend.waitFor(() -> papers.getCount() == 0);
	}
}
