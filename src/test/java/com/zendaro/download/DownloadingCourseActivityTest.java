/*
 * Exercises course downloading end to end against files served by the Backend server.
 * HomeCourseDetailActivity queues a download, and the course row in the FinalDb course database
 * reaches ifFinish 100. The file on disk must then match the served bytes exactly. Further tests
 * reopen the course offline to check that the video plays the local copy, check that a packaged
 * course is unpacked, and drive DownloadingCourseActivity through start, pause, resume and delete.
 * Wi-Fi is reported as connected before each test and switched off only where offline play is
 * checked.
 */
package com.zendaro.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.dianwang.home.view.MyVideoView;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.ConstAnts;
import com.nordevan.sdk.util.FileCache;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadingCourseActivityTest {
	private Context app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
		wifi(true);
	}

	private void wifi(boolean on) {
		// Sets both the detailed and the plain state of the Wi-Fi NetworkInfo, so either kind of
		// connectivity check sees the same answer.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	private CourseInfo stored(String ids) {
		// Looks up a course row by IDS in the same database the app writes; the result is null
		// when there is no such row.
		List<CourseInfo> l = FinalDb.create(app, "brkj_downlod_course_db").findAllByWhere(CourseInfo.class, " IDS='" + ids + "'");
		return l.isEmpty() ? null : l.get(0);
	}

	/** where the app keeps a downloaded course file */
	private File local(String url) {
		// FileCache maps the URL to its file under the course download directory, the path the
		// download writes to.
		return new File(new FileCache(app, ConstAnts.DOWNLOAD_COURSE__DIR).getAbsolutePathByUrl(url));
	}

	private static byte[] served(String name) throws Exception {
		// Reads the expected content for a name from the test resources under /backend/files, for
		// the byte comparisons.
		try (InputStream in = DownloadingCourseActivityTest.class.getResourceAsStream("/backend/files/" + name)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void aCourseDownloadsFromTheStandInAndItsCopyPlaysOffline() throws Exception {
		String url = Backend.server().address() + "/files/video.mp4";
		// Removing any earlier copy makes the byte comparison depend on this download alone.
		local(url).delete();
		Intent intent = new Intent(app, HomeCourseDetailActivity.class);
		intent.putExtra("id", "101");
		// With iffinish 0 the course opens as not yet downloaded, so its download button can be
		// clicked.
		intent.putExtra("iffinish", 0);
		intent.putExtra("url", url);
		intent.putExtra("mode", "0");
		HomeCourseDetailActivity detail = Robolectric.buildActivity(HomeCourseDetailActivity.class, intent).setup().get();
		Backend.waitFor(() -> "安全生产法律法规解读".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
		detail.findViewById(R.id.ll_top_xz).performClick();
		assertEquals("已添加至下载列表", ShadowToast.getTextOfLatestToast());
		// After queuing, the button stops taking clicks, so the course cannot be queued twice.
		assertFalse(detail.findViewById(R.id.ll_top_xz).isClickable());

		// The download runs in the background, and completion is seen when the stored row reaches
		// 100.
		Backend.waitFor(() -> stored("101") != null && stored("101").getIfFinish() == 100);
		assertArrayEquals(served("video.mp4"), Files.readAllBytes(local(url).toPath()));

		// opened again as a downloaded course (iffinish 100), with no network: it plays the local copy
		wifi(false);
		intent.putExtra("iffinish", 100);
		HomeCourseDetailActivity offline = Robolectric.buildActivity(HomeCourseDetailActivity.class, intent).setup().get();
		// With iffinish 100 the top label reads as downloaded.
		assertEquals("已下载", ((TextView) offline.findViewById(R.id.tv_top_xz)).getText().toString());
		offline.findViewById(R.id.play).performClick();
		assertEquals(local(url).getAbsolutePath(), shadowOf((MyVideoView) offline.findViewById(R.id.videoview)).getVideoPath());
	}

	@Test
	public void aPackagedCourseDownloadsAndIsUnpacked() {
		String url = Backend.server().address() + "/files/course.html";
		// The unpacked directory is the downloaded file's path with "url" appended.
		File unpacked = new File(local(url).getPath() + "url");
		unpacked.delete();
		Intent intent = new Intent(app, HomeCourseDetailActivity.class);
		intent.putExtra("id", "104");
		intent.putExtra("iffinish", 0);
		intent.putExtra("url", url);
		intent.putExtra("mode", "1");
		HomeCourseDetailActivity detail = Robolectric.buildActivity(HomeCourseDetailActivity.class, intent).setup().get();
		Backend.waitFor(() -> "电能计量装置接线示例".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
		detail.findViewById(R.id.ll_top_xz).performClick();
		assertEquals("已添加至下载列表", ShadowToast.getTextOfLatestToast());
		Backend.waitFor(() -> stored("104") != null && stored("104").getIfFinish() == 100);
		// The test passes once the directory exists and the downloaded file itself has been
		// removed.
		Backend.waitFor(() -> unpacked.isDirectory() && !local(url).exists());
	}

	@Test
	public void anUnfinishedDownloadShowsItsProgressResumesAfterAPauseAndIsDeleted() throws Exception {
		String base = Backend.server().address() + "/files/";
		FinalDb db = FinalDb.create(app, "brkj_downlod_course_db");
		Gson gson = new Gson();
		// as CourseDLUnit leaves courses whose download stopped: not finished, at their last percent
		db.save(gson.fromJson("{IDS:'103',CWTYPE:'2',NAME1:'优质服务礼仪规范',URL:'" + base + "course.png',percent:'40'}", CourseInfo.class));
		db.save(gson.fromJson("{IDS:'102',CWTYPE:'0',NAME1:'配电线路巡视与维护',URL:'" + base + "video.mp4',percent:'0'}", CourseInfo.class));
		// Removing the local file makes the final byte comparison reflect this download.
		local(base + "course.png").delete();

		DownloadingCourseActivity downloading = Robolectric.buildActivity(DownloadingCourseActivity.class).setup().get();
		ListView list = (ListView) downloading.findViewById(R.id.downloading_course);
		// Both unfinished rows are listed, and position 0 is course 103.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("优质服务礼仪规范", ((TextView) row.findViewById(R.id.Title)).getText().toString());
		assertEquals("40%", ((TextView) row.findViewById(R.id.percent)).getText().toString());
		TextView run = (TextView) row.findViewById(R.id.runText);
		assertEquals("下载", run.getText().toString());

		row.findViewById(R.id.downloadView).performClick(); // start
		assertEquals("暂停", run.getText().toString());
		row.findViewById(R.id.downloadView).performClick(); // pause
		assertEquals("下载", run.getText().toString());
		row.findViewById(R.id.downloadView).performClick(); // go on
		assertEquals("暂停", run.getText().toString());
		Backend.waitFor(() -> list.getAdapter().getCount() == 1); // the finished one leaves the list
		// Leaving the list goes with the stored row reaching ifFinish 100 and the file matching
		// the served bytes.
		assertEquals(100, stored("103").getIfFinish());
		assertArrayEquals(served("course.png"), Files.readAllBytes(local(base + "course.png").toPath()));

		downloading.findViewById(R.id.btn_right).performClick(); // edit
		// Position 0 is now course 102, and it is fetched again so the delete button shown in edit
		// mode is seen.
		View other = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, other.findViewById(R.id.delete).getVisibility());
		other.findViewById(R.id.delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals(View.VISIBLE, downloading.findViewById(R.id.noData_layout).getVisibility());
		// Confirming the delete empties the list and removes course 102's row from the database.
		assertTrue(stored("102") == null);
	}
}
