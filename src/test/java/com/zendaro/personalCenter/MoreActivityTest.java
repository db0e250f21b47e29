package com.zendaro.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.UserCenterActivity;
import com.zendaro.codelearning_kunming.LoginActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.CompanyActivity;
import com.zendaro.four.CopyrightActivity;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	private Context app;

	@Before
	public void logIn() {
		app = RuntimeEnvironment.getApplication();
		Backend.start(app);
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** More, as the user center's "more" button opens it */
	private MoreActivity openMore() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.iv_more).performClick();
		Intent intent = shadowOf(center).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
	}

	@Test
	public void checkVersionOffersTheNewerOne() {
		MoreActivity more = openMore();
		((View) more.findViewById(R.id.version_tv).getParent()).performClick(); // the 检测新版本 row
		// The offer dialog appears after a backend request; requiring update_text in it keeps an
		// earlier, different dialog from ending the wait.
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.update_text) != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("1. 新增课程离线下载\n2. 修复已知问题",
				((TextView) offer.findViewById(R.id.update_text)).getText().toString());
		// In this offer the tip view is hidden.
		assertEquals(View.GONE, offer.findViewById(R.id.update_tip).getVisibility());

		offer.findViewById(R.id.cancle).performClick();
		assertFalse(offer.isShowing());
		// Cancelling closes the dialog, and no activity has been started.
		assertNull(shadowOf(more).getNextStartedActivity());
	}

	@Test
	public void checkVersionSaysWhenItIsTheLatest() {
		// The package's versionName is changed before More opens, so the screen shows 2.0.0 and,
		// as the expected toast shows, treats it as the latest.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";
		MoreActivity more = openMore();
		assertEquals("版本号：2.0.0", ((TextView) more.findViewById(R.id.version_tv)).getText().toString());
		((View) more.findViewById(R.id.version_tv).getParent()).performClick(); // the 检测新版本 row
		// The dialog right after the click is the waiting one; it must be showing now and
		// dismissed once the toast appears.
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting.isShowing());
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(waiting.isShowing());
	}

	@Test
	public void videoOnMobileNetworkSwitchIsKeptAndFollowed() {
		MoreActivity more = openMore();
		assertTrue(MyApplication.isPlayMONET); // not allowed at first
		// One click turns the flag to false and stores useMoNET as true, so the flag and the
		// preference hold opposite values.
		more.findViewById(R.id.iv_connect).performClick();
		assertFalse(MyApplication.isPlayMONET);
		assertTrue(app.getSharedPreferences("isMoNET", Context.MODE_PRIVATE).getBoolean("useMoNET", false));

		// A second More screen reads the stored preference, so its switch starts on the on
		// drawable; a second click restores both values.
		MoreActivity again = openMore();
		assertEquals(R.drawable.switch_pref_on, shadowOf(again.findViewById(R.id.iv_connect).getBackground()).getCreatedFromResId());
		again.findViewById(R.id.iv_connect).performClick();
		assertTrue(MyApplication.isPlayMONET);
		assertFalse(app.getSharedPreferences("isMoNET", Context.MODE_PRIVATE).getBoolean("useMoNET", true));
	}

	@Test
	public void companyAndCopyrightPagesOpen() {
		MoreActivity more = openMore();
		String[] rows = { "公司简介", "版权说明" };
		Class<?>[] pages = { CompanyActivity.class, CopyrightActivity.class };
		for (int i = 0; i < rows.length; i++) {
			// Each row is found by its text anywhere in the window, and the page it opens must
			// carry the same text as its title.
			row(more.getWindow().getDecorView(), rows[i]).performClick();
			Intent intent = shadowOf(more).getNextStartedActivity();
			assertEquals(pages[i].getName(), intent.getComponent().getClassName());
			// asSubclass turns the Class<?> into a Class<? extends Activity> that buildActivity
			// accepts.
			Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
			assertEquals(rows[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
		}
	}

	/** the view showing the text */
	private static View row(View v, String text) {
		// Depth-first search from v for the first TextView whose text equals the argument. It
		// returns null when no view matches, and the caller's performClick then throws.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		// A view that is not a ViewGroup never enters the loop, because the instanceof check is
		// part of the loop condition.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = row(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void logOutGoesBackToTheLoginWithAutoLoginOffAndNoPushAlias() {
		MoreActivity more = openMore();
		more.findViewById(R.id.loginOutView).performClick();

		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Masking with the flag ignores any other flags on the intent, so only
		// FLAG_ACTIVITY_CLEAR_TOP is checked.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(more.isFinishing());
		// The defaults make these checks strict: a missing ifAutoLogin would read true and fail,
		// and userID must be stored as 0, since a missing key reads -1.
		assertFalse(app.getSharedPreferences("autoLogin", Context.MODE_PRIVATE).getBoolean("ifAutoLogin", true));
		assertNull(app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
		assertEquals(0, app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("userID", -1));
	}
}
