/*
 * Covers writing an experience entry and then finding it in the library web page, and sending an
 * entry after its photo upload failed. page reads the URL the library's WebView last loaded and
 * fetches it over HTTP, so the text can be searched. fillIn sets a title, picks a system from the
 * chooser list and writes the first text cell. The second test points HttpInterface.HTTP_ADDRESS
 * away from the backend only while the cropped photo is handed back, then restores it, so that
 * only the upload fails.
 */
package com.zendaro.communityStudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.testsupport.Backend;
import com.zendaro.testsupport.Lists;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExperienceShareActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the page the screen's web view shows, as the stand-in serves it */
	static String page(ExperienceShareActivity screen) throws Exception {
		// The page is fetched again from this URL on every call, so a call made after saving shows
		// the new entry.
		String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** a title, the second system of the first type, and a text in the first cell */
	private static void fillIn(ExperienceWriteActivity write) {
		((EditText) write.findViewById(R.id.TitleEdit)).setText("低压抢修小结");
		write.findViewById(R.id.chooseSystem).performClick();
		AdapterView<?> types = write.findViewById(R.id.sysStructListView);
		// The chooser lists exactly one system type.
		Backend.waitFor(() -> Lists.count(types) == 1);
		// The click goes to position 1 of that type's grid; the grid's own adapter builds the cell
		// view, and clicking that view chooses the system.
		GridView second = Lists.item(types, 0).findViewById(R.id.gridview);
		second.getAdapter().getView(1, null, second).performClick();
		// mainLayout holds the content cells; child 0 is the first text cell.
		LinearLayout cells = write.findViewById(R.id.mainLayout);
		((EditText) cells.getChildAt(0).findViewById(R.id.text)).setText("先断电再验电");
	}

	@Test
	public void writtenExperienceShowsInTheLibrary() throws Exception {
		CommunityStudyActivity menu = Robolectric.buildActivity(CommunityStudyActivity.class).setup().get();
		ExperienceShareActivity library = CommunityStudyActivityTest.open(menu, menu.findViewById(R.id.experienceShare), ExperienceShareActivity.class);
		// The library already shows an existing entry before anything is written.
		assertTrue(page(library).contains("倒闸操作要点"));
		ExperienceWriteActivity write = CommunityStudyActivityTest.open(library, library.findViewById(R.id.btn_right), ExperienceWriteActivity.class);
		fillIn(write);
		// The name of the system chosen in fillIn.
		assertEquals("安全生产", CommunityStudyActivityTest.text(write, R.id.systemName));
		write.findViewById(R.id.btn_right).performClick();
		// Saving finishes the write screen only once the server has accepted the entry.
		Backend.waitFor(write::isFinishing);
		// Runs any pending main-looper work before the library page is fetched again.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		String shown = page(library);
		// The page text is passed as the failure message, so a miss shows what was served.
		assertTrue(shown, shown.contains("低压抢修小结") && shown.contains("先断电再验电"));
	}

	@Test
	public void experienceIsSentAfterItsPhotoFailedToUpload() throws Exception {
		// Built directly; this test never goes through the library.
		ExperienceWriteActivity write = Robolectric.buildActivity(ExperienceWriteActivity.class).setup().get();
		fillIn(write);

		// a photo from the gallery, cropped, while the server can't be reached
		write.findViewById(R.id.insertImage).performClick();
		// Choosing a gallery picture starts an activity; feeding its result back with a content
		// URI makes the screen start a crop activity, read on the next line.
		ShadowDialog.getLatestDialog().findViewById(R.id.choosepic).performClick();
		ShadowActivity shadow = shadowOf(write);
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadow.getNextStartedActivity();
		// An 8 by 8 JPEG is written as small.jpg in external storage before the crop result is
		// delivered, because that result intent carries no data.
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "small.jpg"))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The base address points at a server the test cannot reach while the crop result triggers
		// the upload, and it is restored right after, so later requests reach the backend again.
		HttpInterface.HTTP_ADDRESS = "http://127.0.0.1:1/KMMobile/andorid/";
		shadow.receiveResult(crop, Activity.RESULT_OK, null);
		HttpInterface.HTTP_ADDRESS = Backend.http();

		// the user sends until the screen no longer waits for the upload
		Backend.waitFor(() -> {
			ShadowToast.reset();
			write.findViewById(R.id.btn_right).performClick();
			return ShadowToast.getTextOfLatestToast() == null;
		});
		// After the accepted send, the screen finishes once the server has answered.
		Backend.waitFor(write::isFinishing);
	}
}
