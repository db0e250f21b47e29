/*
 * Exercises the course detail screen as user 1 on a connected Wi-Fi network. It covers the intro,
 * reviews, rating and related courses, and playing a course by its mode: in-app video, web page or
 * single image. It also covers a failed and a blocked video, favouriting, and posting a review.
 * open builds the screen from the same extras a list item sends, then waits for the review list's
 * adapter, which marks the data as loaded. Changes made through the screen are checked in the
 * Backend tables and again after a reload.
 */
package com.zendaro.codelearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zendaro.codelearning.web.TBSwebView;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.CourseDetailSingleImageActivity;
import com.zendaro.dianwang.home.view.MyVideoView;
import com.zendaro.testsupport.Backend;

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
public class HomeCourseDetailActivityTest {
	private Context app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
		// Playback checks the connection first, so every test starts on a connected Wi-Fi network.
		// The offline test overwrites this same entry.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** the course's file as the lists give it */
	static String file(String name) {
		return Backend.server().address() + "/files/" + name;
	}

	/** the detail screen as a course list item opens it (CourseListAdapter), once its data has come */
	static HomeCourseDetailActivity open(String ids, int iffinish, String url, String mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCourseDetailActivity.class);
		intent.putExtra("id", ids);
		intent.putExtra("iffinish", iffinish);
		intent.putExtra("url", url);
		intent.putExtra("mode", mode);
		HomeCourseDetailActivity detail = Robolectric.buildActivity(HomeCourseDetailActivity.class, intent).setup().get();
		// Everything on the screen is filled in after the server answers. Waiting here lets
		// callers assert on the screen as soon as open returns.
		Backend.waitFor(() -> ((ListView) detail.findViewById(R.id.lv_course_comment)).getAdapter() != null);
		return detail;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aVideoCourseShowsItsIntroReviewsAndRelatedCoursesAndPlaysInTheAppWithTheStudyRecorded() {
		HomeCourseDetailActivity detail = open("101", 0, file("video.mp4"), "0");
		assertEquals("安全生产法律法规解读", text(detail, R.id.title));
		assertEquals("视频课程", text(detail, R.id.tv_type));
		assertEquals("讲解安全生产法及电力安全工作规程的要点。", text(detail, R.id.tv_content));
		assertEquals("356人在学", text(detail, R.id.tv_people));
		assertEquals("(2人评价）", text(detail, R.id.tv_pl_num));
		assertEquals("4.5分", text(detail, R.id.tv_rating));
		ListView reviews = (ListView) detail.findViewById(R.id.lv_course_comment);
		// There are 2 reviews with a 4.5 average, and row 0 is the most recent one.
		assertEquals(2, reviews.getAdapter().getCount());
		View latest = reviews.getAdapter().getView(0, null, reviews);
		assertEquals("李四", ((TextView) latest.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("还不错", ((TextView) latest.findViewById(R.id.tv_content)).getText().toString());

		detail.findViewById(R.id.play).performClick();
		// Pressing play hides the play overlay and hands the course file to the video view.
		assertEquals(View.GONE, detail.findViewById(R.id.play).getVisibility());
		assertEquals(file("video.mp4"), shadowOf((MyVideoView) detail.findViewById(R.id.videoview)).getVideoURIString());
		// the study is recorded: a new learner counts on the next load
		Backend.waitFor(() -> Backend.server().table("studies").size() == 1);
		assertEquals("101", Backend.server().table("studies").get(0).get("CWID"));
		// Robolectric does not pass results between activities that were built separately, so the
		// result is delivered by hand. With RESULT_OK the screen reloads, and the learner count
		// goes from 356 to 357.
		detail.onActivityResult(0, Activity.RESULT_OK, null);
		Backend.waitFor(() -> "357人在学".equals(text(detail, R.id.tv_people)));
	}

	@Test
	public void aWebCourseOpensInTheWebViewAndAnImageCourseInTheImageScreen() {
		HomeCourseDetailActivity web = open("104", 0, file("course.html"), "1");
		assertEquals("URL课程", text(web, R.id.tv_type));
		ListView related = (ListView) web.findViewById(R.id.lv_course_relate);
		assertEquals(1, related.getAdapter().getCount()); // 触电急救操作示例, of the same type
		web.findViewById(R.id.play).performClick();
		Intent page = shadowOf(web).getNextStartedActivity();
		assertEquals(TBSwebView.class.getName(), page.getComponent().getClassName());
		assertEquals(file("course.html"), page.getStringExtra("url"));
		// Building the web view screen from that intent checks that the url extra reaches the
		// WebView's load.
		TBSwebView view = Robolectric.buildActivity(TBSwebView.class, page).setup().get();
		assertEquals(file("course.html"), shadowOf((android.webkit.WebView) view.findViewById(R.id.webView)).getLastLoadedUrl());

		HomeCourseDetailActivity image = open("103", 0, file("course.png"), "2");
		image.findViewById(R.id.play).performClick();
		Intent img = shadowOf(image).getNextStartedActivity();
		assertEquals(CourseDetailSingleImageActivity.class.getName(), img.getComponent().getClassName());
		assertEquals(file("course.png"), img.getStringExtra("imgUrl"));
		// The image screen also receives the course id and title as extras, alongside the image
		// URL.
		assertEquals("103", img.getStringExtra("tcid"));
		assertEquals("优质服务礼仪规范", img.getStringExtra("title"));
	}

	@Test
	public void aVideoThatFailsToLoadTakesTheWaitingDialogAway() {
		HomeCourseDetailActivity detail = open("101", 0, file("missing.mp4"), "0");
		detail.findViewById(R.id.play).performClick();
		// Pressing play shows a waiting dialog before the video has loaded.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The error callback is fired directly with a null player. This check holds only while the
		// listener does not use its player argument.
		shadowOf((MyVideoView) detail.findViewById(R.id.videoview)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withoutWifiOrMobileNetworkAVideoDoesNotPlay() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is marked disconnected and no mobile network is set, so play is refused with a
		// toast and the video view never receives a URI.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		HomeCourseDetailActivity detail = open("101", 0, file("video.mp4"), "0");
		detail.findViewById(R.id.play).performClick();
		assertEquals("当前网络出现问题，请重试！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((MyVideoView) detail.findViewById(R.id.videoview)).getVideoURIString());
	}

	@Test
	public void aFavouriteIsKeptAndShowsOnTheNextOpenUntilItIsRemoved() {
		HomeCourseDetailActivity detail = open("101", 0, file("video.mp4"), "0");
		assertEquals("收藏", text(detail, R.id.tv_top_sc));
		detail.findViewById(R.id.ll_top_sc).performClick();
		Backend.waitFor(() -> "已收藏".equals(text(detail, R.id.tv_top_sc)));
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		// A successful favourite also sends a broadcast, and it is the first one the application
		// recorded in this test.
		assertEquals("com.nordevan.favoriteCourse", shadowOf((android.app.Application) app).getBroadcastIntents().get(0).getAction());

		// A second screen for the same course reads the stored favourite from the server, so its
		// label starts in the favourited state.
		HomeCourseDetailActivity again = open("101", 0, file("video.mp4"), "0");
		assertEquals("已收藏", text(again, R.id.tv_top_sc));
		again.findViewById(R.id.ll_top_sc).performClick();
		Backend.waitFor(() -> "收藏".equals(text(again, R.id.tv_top_sc)));
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		// A third open confirms that the removal was stored, not just shown on screen.
		assertEquals("收藏", text(open("101", 0, file("video.mp4"), "0"), R.id.tv_top_sc));
	}

	@Test
	public void aPostedReviewShowsInAllReviewsAndAnEmptyOneIsNotSent() {
		HomeCourseDetailActivity detail = open("101", 0, file("video.mp4"), "0");
		detail.findViewById(R.id.ll_top_pl).performClick();
		Intent write = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(CourseDetail_CommentActivity.class.getName(), write.getComponent().getClassName());
		CourseDetail_CommentActivity comment = Robolectric.buildActivity(CourseDetail_CommentActivity.class, write).setup().get();
		// Sending with no text only shows a toast and posts nothing. The rating is checked after
		// the text.
		comment.findViewById(R.id.tv_send_comment).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) comment.findViewById(R.id.et_text_comment)).setText("学到了 很多");
		comment.findViewById(R.id.tv_send_comment).performClick();
		assertEquals("请评分", ShadowToast.getTextOfLatestToast());
		((RatingBar) comment.findViewById(R.id.ratingbar_comment)).setRating(2);
		comment.findViewById(R.id.tv_send_comment).performClick();
		Backend.waitFor(comment::isFinishing);
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());

		detail.onActivityResult(0, Activity.RESULT_OK, null); // as the closing review screen answers
		// The new average is (4.5 × 2 + 2) / 3 = 11 / 3 ≈ 3.67, shown to one decimal as 3.7, over
		// 3 reviews.
		Backend.waitFor(() -> "3.7分".equals(text(detail, R.id.tv_rating)));
		assertEquals("(3人评价）", text(detail, R.id.tv_pl_num));
		detail.findViewById(R.id.tv_more_comment).performClick();
		Intent more = shadowOf(detail).getNextStartedActivity();
		// The full review list is newest first, so the review just posted is row 0.
		HomeCourseDetailCommentActivity all = Robolectric.buildActivity(HomeCourseDetailCommentActivity.class, more).setup().get();
		ListView list = (ListView) all.findViewById(R.id.more_course_comment);
		Backend.waitFor(() -> list.getAdapter().getCount() == 3);
		View mine = list.getAdapter().getView(0, null, list);
		assertEquals("张三", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("学到了 很多", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
	}
}
