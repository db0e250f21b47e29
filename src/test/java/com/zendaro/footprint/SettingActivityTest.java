/*
 * Exercises the personal settings screen under Robolectric against the test backend. Each test
 * starts the backend and logs in user 1, then reaches the screen through openSetting the way the
 * user centre's head photo does, and waits until the user's info has loaded. The tests change the
 * phone numbers, the head photo or the course keywords, then check what the backend server stores
 * and what the screen shows when opened again. boxes and text read the rendered views for the
 * assertions.
 */
package com.zendaro.footprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.UserCenterActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;
import com.zendaro.testsupport.Lists;
import com.zendaro.util.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Data;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * Runs before every test: the backend is started first and then user 1 is logged in, so each
	 * screen a test opens has a signed-in user and a server to load from.
	 */
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** personal info, as the user center's head photo opens it, once the user's info has come */
	private SettingActivity openSetting() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the head photo is clicked.
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.user_img).performClick();
		// Under Robolectric the click only records the intent; building SettingActivity from that
		// recorded intent passes on whatever extras the user centre put in it.
		Intent intent = shadowOf(center).getNextStartedActivity();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		// Waits until the name view shows the logged-in user's name, the sign that the user's info
		// has arrived; reading fields before this could give empty text.
		Backend.waitFor(() -> text(setting, R.id.personal_name).equals("张三"));
		return setting;
	}

	@Test
	public void editedInfoAndHeadPhotoAreKeptAndShownNextTime() throws Exception {
		SettingActivity setting = openSetting();
		// The points field is filled from the backend user record, checked here before any edit.
		assertEquals("120", text(setting, R.id.personal_jifen));
		// Each field opens its own edit dialog, so the latest dialog is fetched again after every
		// click instead of reusing the earlier one.
		setting.findViewById(R.id.personal_phone).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.edt_content)).setText("087160000009");
		edit.findViewById(R.id.tv_sure).performClick();
		setting.findViewById(R.id.personal_mobile).performClick();
		edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.edt_content)).setText("13900000002");
		edit.findViewById(R.id.tv_sure).performClick();

		// a photo from the gallery, then cropped
		setting.findViewById(R.id.personal_changeHeadImg).performClick();
		// Choosing a picture starts a gallery pick; the test answers it with a content URI, and
		// the screen is expected to follow with a crop intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.choosepic).performClick();
		ShadowActivity shadow = shadowOf(setting);
		Intent pick = shadow.getNextStartedActivity();
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadow.getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result below is delivered with null data, so an 8x8 JPEG is written first to
		// small.jpg in external storage, where the test expects the cropped image to be found.
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "small.jpg"))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadow.receiveResult(crop, Activity.RESULT_OK, null);

		// Submitting sends both numbers and the photo; the success toast is the signal that the
		// server has the new values.
		setting.findViewById(R.id.personal_submit).performClick();
		Backend.waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
		Data.User me = Backend.server().user("zhangsan");
		assertEquals("087160000009", me.phone);
		assertEquals("13900000002", me.mobile);
		// The bytes at the app's head-image path must equal the bytes the server serves under
		// /files/ plus the stored headImg name, which shows the upload arrived unchanged.
		byte[] sent = Files.readAllBytes(new File(MyApplication.myInfo.getMyHeadImgPath()).toPath());
		try (InputStream served = new URL(Backend.server().address() + "/files/" + me.headImg).openStream()) {
			assertArrayEquals(sent, served.readAllBytes());
		}

		// A second openSetting reloads from the backend, so the new phone number here comes from
		// the server and not from the edited views.
		SettingActivity again = openSetting();
		assertEquals("087160000009", text(again, R.id.personal_phone));
	}

	@Test
	public void chosenKeywordsAreSaved() {
		SettingActivity setting = openSetting(); // it brings my saved keywords
		// The keywords row starts CourseKeyActivity; as with the settings screen, the recorded
		// intent is used to build it.
		setting.findViewById(R.id.keys).performClick();
		Intent intent = shadowOf(setting).getNextStartedActivity();
		CourseKeyActivity keys = Robolectric.buildActivity(CourseKeyActivity.class, intent).setup().get();
		ListView list = (ListView) keys.findViewById(R.id.listview);
		// boxes lays the list out again on each call, so the wait sees the rows once the keyword
		// list has loaded.
		Backend.waitFor(() -> boxes(list).length == 2);
		CheckBox[] boxes = boxes(list);
		assertEquals("安全生产", boxes[0].getText().toString());
		assertTrue(boxes[0].isChecked()); // saved before
		boxes[1].performClick(); // 营销服务

		keys.findViewById(R.id.submit).performClick();
		Backend.waitFor(keys::isFinishing);
		// The server stores the chosen keyword ids in order, 1 then 2, and the app's own user info
		// also holds both keys.
		assertEquals(Arrays.asList(1, 2), Backend.server().user("zhangsan").keys);
		assertEquals(2, MyApplication.myInfo.getKeys().size());
	}

	@Test
	public void anUncheckedKeywordStaysOffWhenItsRowIsShownAgain() {
		// The first keyword starts checked because it was saved before; unchecking it and then
		// rebuilding its row must still show it off, so the checked state has to come from the
		// adapter's data, not from the old row view.
		SettingActivity setting = openSetting();
		setting.findViewById(R.id.keys).performClick();
		Intent intent = shadowOf(setting).getNextStartedActivity();
		CourseKeyActivity keys = Robolectric.buildActivity(CourseKeyActivity.class, intent).setup().get();
		ListView list = (ListView) keys.findViewById(R.id.listview);
		Backend.waitFor(() -> boxes(list).length == 2);
		boxes(list)[0].performClick(); // 安全生产, saved before, now off
		boxes(list)[1].performClick(); // 营销服务
		// its row made again, as when it is scrolled back into view
		assertFalse(((CheckBox) Lists.item(list, 0).findViewById(R.id.cb_key)).isChecked());

		keys.findViewById(R.id.submit).performClick();
		Backend.waitFor(keys::isFinishing);
		// With the saved keyword turned off and the second turned on, only id 2 is left on the
		// server.
		assertEquals(Arrays.asList(2), Backend.server().user("zhangsan").keys);
	}

	/**
	 * A ListView creates no child rows until it is measured and laid out, so both happen here
	 * first; 480x800 leaves room for both keyword rows. Rows without a cb_key view are skipped,
	 * and an empty list gives an empty array.
	 */
	private static CheckBox[] boxes(ListView list) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		List<CheckBox> boxes = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View box = list.getChildAt(i).findViewById(R.id.cb_key);
			if (box != null)
				boxes.add((CheckBox) box);
		}
		return boxes.toArray(new CheckBox[0]);
	}

	/**
	 * The id must name a TextView in the activity's layout; otherwise the cast or the call on null
	 * throws.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
