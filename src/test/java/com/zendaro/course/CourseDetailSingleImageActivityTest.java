/*
 * Opens the single-image course screen the way the course detail would, with an image URL, a
 * course id and a title. Before each open it deletes the downloaded and cached copies of the
 * image, so the picture has to come from the backend over HTTP. The test checks the decoded
 * image's size and one pixel, then toggles the favourite star. A second open shows that the
 * favourite state came back from the server.
 */
package com.zendaro.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.ConstAnts;
import com.nordevan.sdk.util.FileCache;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics decodes the PNG into real pixels, which the getPixel check needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseDetailSingleImageActivityTest {

	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the image screen as the course detail opens an image course */
	private CourseDetailSingleImageActivity open() {
		String url = Backend.server().address() + "/files/course.png";
		// Both copies are found by FileCache.urlToFileName, the same name scheme the screen uses
		// for the URL.
		new File(ConstAnts.DOWNLOAD_COURSE__DIR, FileCache.urlToFileName(url)).delete(); // not downloaded, not cached
		new File(ConstAnts.SINGLE_IMG_COURSE_CATCH_DIR, FileCache.urlToFileName(url)).delete();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailSingleImageActivity.class);
		intent.putExtra("imgUrl", url);
		intent.putExtra("tcid", "103");
		intent.putExtra("title", "优质服务礼仪规范");
		return Robolectric.buildActivity(CourseDetailSingleImageActivity.class, intent).setup().get();
	}

	/**
	 * Returns the drawable resource id the star button's image was created from, which tells the
	 * on and off stars apart.
	 */
	private static int star(CourseDetailSingleImageActivity a) {
		return shadowOf(((ImageButton) a.findViewById(R.id.home_course_detail_collection)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theImageShowsAndTheStarFavouritesTheCourseTillTheNextOpen() {
		CourseDetailSingleImageActivity image = open();
		assertEquals("优质服务礼仪规范", ((TextView) image.findViewById(R.id.title)).getText().toString());
		// Advances the main looper by 500 ms of simulated time so delayed work can run before the
		// image is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ImageView picture = (ImageView) image.findViewById(R.id.autoImageView);
		Backend.waitFor(() -> picture.getDrawable() != null);
		// The served image is 32 pixels wide.
		assertEquals(32, picture.getDrawable().getIntrinsicWidth());
		assertEquals(Color.rgb(0x2e, 0x7d, 0xd2), ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(16, 12)); // course.png's colour
		// The course starts out not favourited.
		Backend.waitFor(() -> star(image) == R.drawable.rate_star_medium_off);
		image.findViewById(R.id.home_course_detail_collection).performClick();
		Backend.waitFor(() -> star(image) == R.drawable.rate_star_medium_on);
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());

		CourseDetailSingleImageActivity again = open();
		// A fresh screen shows the star on, so the favourite came from the server, not from the
		// first screen.
		Backend.waitFor(() -> star(again) == R.drawable.rate_star_medium_on);
		again.findViewById(R.id.home_course_detail_collection).performClick();
		Backend.waitFor(() -> star(again) == R.drawable.rate_star_medium_off);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
	}
}
