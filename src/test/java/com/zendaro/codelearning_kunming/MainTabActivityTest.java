/*
 * Tests the tabbed main screen with a logged-in user. It covers each tab's content and label
 * colours, the update offer with its download, failure and do-not-tip paths, and a licence answer
 * that leaves the screen open. The static logIn is shared by the other test classes. It writes the
 * user info the app reads, refreshes MyApplication's copy, sets the push alias and turns
 * auto-login on, so screens can be built directly without going through LoginActivity. idleFor is
 * the counterpart of Backend.waitFor for outcomes that are an absence: it runs the main looper for
 * a fixed wall-clock time.
 */
package com.zendaro.codelearning_kunming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.UserCenterActivity;
import com.zendaro.codelearning.home.HomeActivity;
import com.zendaro.codelearning.learning.LearningActivity;
import com.zendaro.model.DS_MyInfo;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.JPushUtil;
import com.zendaro.util.MyApplication;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
	private Context app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		logIn(1, "zhangsan", "张三");
	}

	/** what the login screen keeps of a logged-in user */
	public static void logIn(int userID, String account, String name) {
		DS_MyInfo me = new DS_MyInfo();
		me.userID = userID;
		me.userAcount = account;
		me.name = name;
		// saveInfo runs before updateMyinfo so that the refresh of MyApplication's user picks up
		// the values just saved.
		me.saveInfo();
		MyApplication.updateMyinfo();
		// The push alias is the user ID as a string, for example "1".
		JPushUtil.setAlias(userID + "");
		RuntimeEnvironment.getApplication().getSharedPreferences("autoLogin", Context.MODE_PRIVATE).edit()
				.putBoolean("ifAutoLogin", true).commit();
	}

	@Test
	public void eachTabOpensItsScreen() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// tabHost is a static field of MainTabActivity, so it is read only after setup has created
		// the activity.
		ShadowTabHost tabs = shadowOf(MainTabActivity.tabHost);
		String[] tags = { "首页", "学习", "我的" };
		Class<?>[] screens = { HomeActivity.class, LearningActivity.class, UserCenterActivity.class };
		for (int i = 0; i < tags.length; i++) {
			// Each tab holds an intent; the test builds that screen itself to check that it starts
			// and stays open.
			Intent intent = shadowOf(tabs.getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			idleFor(1000); // its first server calls answer
			assertFalse(screen.isFinishing());
			// The user centre fills in the name from a server answer, so the test waits for it to
			// arrive.
			if (screen instanceof UserCenterActivity) // its user info came
				Backend.waitFor(() -> "张三".equals(((TextView) screen.findViewById(R.id.user_name)).getText().toString()));
		}
		assertFalse(main.isFinishing());
	}

	@Test
	public void changingTabRecoloursTheLabels() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TabHost tabHost = MainTabActivity.tabHost;
		// Robolectric's TabHost puts the indicators outside the TabWidget; the listener counts its children
		TabWidget widget = tabHost.getTabWidget();
		// Three plain views give the widget the three children the tab-change listener counts.
		for (int i = 0; i < 3; i++)
			widget.addView(new View(main));
		assertTab(main, 0, true);
		assertTab(main, 1, false);

		// Switching tabs fires the listener, which recolours every label, not only the old and new
		// ones.
		tabHost.setCurrentTab(2);
		assertTab(main, 0, false);
		assertTab(main, 1, false);
		assertTab(main, 2, true);
	}

	@Test
	public void newerVersionIsOfferedAndDownloaded() throws Exception {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// The backend offers 2.0.0, so the offer appears once the version check answers for any
		// other installed version name.
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("1. 新增课程离线下载\n2. 修复已知问题",
				((TextView) offer.findViewById(R.id.update_text)).getText().toString());
		assertEquals(View.VISIBLE, offer.findViewById(R.id.update_tip).getVisibility());

		// ok closes the offer and replaces it with a progress dialog for the download.
		offer.findViewById(R.id.ok).performClick();
		assertFalse(offer.isShowing());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertTrue(shadowOf(progress).getMessage().toString().startsWith("正在下载新版本..."));
		// peekNextStartedActivity leaves the intent in place, so the next line can pop it.
		Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The download is saved in APK_DIR under a name carrying the version, byte for byte equal
		// to the file the backend serves.
		assertEquals(new File(ConstAnts.APK_DIR, "codelearning-2.0.0.apk"), apk);
		try (InputStream served = getClass().getResourceAsStream("/backend/files/update/codelearning-2.0.0.apk")) {
			assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
		}
		assertFalse(progress.isShowing());
	}

	@Test
	public void failedDownloadIsTold() throws Exception {
		File apkDir = new File(ConstAnts.APK_DIR);
		// Earlier downloads are removed so the folder can be replaced by a plain file.
		deleteAll(apkDir);
		apkDir.getParentFile().mkdirs();
		assertTrue(apkDir.createNewFile()); // a file where the folder should be: nothing can be saved
		try {
			MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
			Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
			ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
			assertFalse(progress.isShowing());
			assertNull(shadowOf(main).getNextStartedActivity());
		} finally {
			// Removing the plain file lets later tests create the download folder again.
			apkDir.delete();
		}
	}

	@Test
	public void notTipTickedHidesTheOfferOnTheMainScreen() {
		Robolectric.buildActivity(MainTabActivity.class).setup();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		((CheckBox) offer.findViewById(R.id.update_tip)).setChecked(true);
		// The tick is set before cancel so that the dismissal stores the do-not-tip choice.
		offer.findViewById(R.id.cancle).performClick();

		// Clearing the recorded dialogs makes any dialog the second screen shows detectable as the
		// latest one.
		ShadowDialog.reset();
		MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		idleFor(1500);
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(again.isFinishing());
	}

	@Test
	public void latestVersionShowsNothingOnTheMainScreen() {
		// Giving the installed package the offered version name means the check finds nothing
		// newer.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		idleFor(1500);
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(main.isFinishing());
	}

	@Test
	public void refusedLegalityCheckLeavesTheMainScreenUp() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// A single idle delivers the licence server's answer; afterwards no shown dialog may
		// contain the licence message view.
		shadowOf(Looper.getMainLooper()).idle(); // the licence server's answer
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertNull("licence dialog", d.findViewById(R.id.msg));
		assertFalse(main.isFinishing());
	}

	private static void assertTab(MainTabActivity main, int i, boolean current) {
		TextView label = (TextView) main.tabs[i].findViewById(R.id.tab_label);
		View bg = main.tabs[i].findViewById(R.id.tab_bg);
		// Expected colours follow the tab's state: blue text on background_gray2 when current, tab
		// gray on background_gray otherwise.
		int text = main.getResources().getColor(current ? R.color.msx_blue : R.color.msx_tab_gray);
		int back = main.getResources().getColor(current ? R.color.msx_background_gray2 : R.color.msx_background_gray);
		assertEquals(text, label.getCurrentTextColor());
		assertEquals(back, ((ColorDrawable) bg.getBackground()).getColor());
	}

	private static void deleteAll(File f) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		// Children are deleted first so each folder is empty when its own delete runs.
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				deleteAll(c);
		f.delete();
	}

	/** runs the main looper for a while (for answers whose effect is that nothing happens) */
	static void idleFor(long millis) {
		// Idling every 10 ms until the deadline lets answers from background threads post to the
		// main looper and run before the caller asserts.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
