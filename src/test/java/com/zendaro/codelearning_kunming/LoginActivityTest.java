/*
 * Exercises the login screen against the test backend. The tests cover the server-address dialog,
 * empty-field checks, wrong and right passwords with auto-login, the first-login card where a new
 * user confirms a post or reports wrong data, and the layout's links to other screens. Each test
 * starts the backend, opens a fresh LoginActivity with open() and types through logIn. Because
 * requests run in the background, tests then wait on toasts, popups or the next started intent
 * before asserting. Outcomes are read from the "firstused", "userInfo" and "autoLogin"
 * preferences, from MyApplication's static fields and from the backend's own records.
 */
package com.zendaro.codelearning_kunming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendaro.course.WebViewTestActivity;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_Post;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.MyApplication;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Data;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private Application app;
	/**
	 * Each call to open replaces this field, so every helper acts on the most recently opened
	 * login screen.
	 */
	private LoginActivity login;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		Backend.start(app);
	}

	private void open() {
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Only fills the fields and clicks; callers do their own waiting, since what to wait for
	 * depends on the outcome.
	 */
	private void logIn(String name, String pw) {
		((EditText) login.findViewById(R.id.userName)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText(pw);
		login.findViewById(R.id.login).performClick();
	}

	private Intent waitForNextActivity() {
		// The one-element array carries the result out of the lambda, which can only capture
		// effectively final locals. The predicate pops the intent as it tests it, so it must be
		// kept here rather than fetched again.
		Intent[] next = new Intent[1];
		Backend.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		return next[0];
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void addressTypedInTheDialogIsUsedAndSavedOnLogin() {
		String elsewhere = "http://127.0.0.1:9/KMMobile/andorid/";
		// An address other than the backend's is saved before the screen opens, so opening it
		// shows that the saved value is loaded into HttpInterface.
		prefs("firstused").edit().putString("http", elsewhere).commit();
		open();
		assertEquals(elsewhere, HttpInterface.getHTTP_ADDRESS());

		login.findViewById(R.id.IP).performClick();
		EditText http = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.http);
		assertEquals(elsewhere, http.getText().toString());
		// The dialog starts with the saved address. Replacing it with the backend's address and
		// pressing ok is what lets the login below reach the server, and the success is what
		// writes the new address back.
		http.setText(Backend.http());
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		logIn("zhangsan", "123456");

		assertEquals(MainTabActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
		assertEquals(Backend.http(), prefs("firstused").getString("http", null));
	}

	@Test
	public void emptyNameOrPasswordShakesTheFieldAndSendsNothing() throws InterruptedException {
		open();
		EditText name = (EditText) login.findViewById(R.id.userName);
		EditText pw = (EditText) login.findViewById(R.id.password);
		login.findViewById(R.id.login).performClick();
		// Only the name field is flagged; the password hint stays unchanged while the name is
		// empty.
		assertEquals("不能为空!", name.getHint().toString());
		assertEquals("密码", pw.getHint().toString());

		name.setText("zhangsan");
		login.findViewById(R.id.login).performClick();
		// Once the name is filled, the password is the field flagged.
		assertEquals("不能为空!", pw.getHint().toString());

		// a request would have shown the waiting dialog (and a toast) by now
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void wrongPasswordShowsTheFailureAndTurnsAutoLoginOff() {
		open();
		// Ticks auto-login before the failing attempt, so the assertions show that the failure
		// switches it off again.
		login.findViewById(R.id.autoLogin).performClick();
		logIn("zhangsan", "654321");

		Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("登录失败，密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs("autoLogin").getBoolean("ifAutoLogin", true));
		assertFalse(prefs("autoLogin").contains("pw"));
		// A failed login leaves the user ID as the empty string and starts no screen.
		assertEquals("", MyApplication.myUserID);
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void rightPasswordStoresTheUserAndWithAutoLoginTheNextStartSkipsTheLogin() {
		open();
		login.findViewById(R.id.autoLogin).performClick();
		logIn("zhangsan", "123456");

		assertEquals(MainTabActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertEquals("1", MyApplication.myUserID);
		assertEquals("张三", MyApplication.myInfo.getName());
		SharedPreferences user = prefs("userInfo");
		assertEquals(1, user.getInt("userID", 0));
		assertEquals("zhangsan", user.getString("userAcount", null));
		assertEquals("技术员", user.getString("post", null));
		assertEquals("信息中心", user.getString("department", null));
		// The user's three posts are stored as a string set.
		assertEquals(3, user.getStringSet("postList", null).size());
		assertTrue(prefs("autoLogin").getBoolean("ifAutoLogin", false));

		// A guide built now finds auto-login on and goes straight to MainTabActivity instead of
		// the login.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainTabActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// the login screen, opened again, shows the saved account, but no saved password, with auto-login still on
		open();
		assertEquals("zhangsan", ((EditText) login.findViewById(R.id.userName)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
		assertFalse(prefs("autoLogin").contains("pw"));
		assertTrue(((CheckBox) login.findViewById(R.id.autoLogin)).isChecked());
		assertTrue(prefs("autoLogin").getBoolean("ifAutoLogin", false));
	}

	/**
	 * The second test account is a first login on the server, so a right password shows a popup
	 * card instead of starting the main screen.
	 */
	private View firstLoginCard() {
		open();
		logIn("lisi", "lisi2024");
		Backend.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
		PopupWindow card = shadowOf(app).getLatestPopupWindow();
		assertTrue(card.isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
		View v = card.getContentView();
		// Idling lets the popup lay out, so its measured width is real. Pixels divided by density
		// give dp, and 300 is matched within 0.5.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(300, v.getWidth() / app.getResources().getDisplayMetrics().density, 0.5); // the width the card asks for
		assertEquals("lisi", ((TextView) v.findViewById(R.id.userAcount)).getText().toString());
		assertEquals("李四", ((TextView) v.findViewById(R.id.name)).getText().toString());
		assertEquals("营销部", ((TextView) v.findViewById(R.id.department)).getText().toString());
		return v;
	}

	@Test
	public void firstLoginConfirmsThePostPickedOnTheCard() {
		View card = firstLoginCard();
		Spinner posts = (Spinner) card.findViewById(R.id.postList);
		assertEquals(3, posts.getCount());
		// a post other than the one shown first
		int at = posts.getSelectedItemPosition() == 2 ? 1 : 2;
		DS_Post pick = (DS_Post) posts.getItemAtPosition(at);
		// Idling after setSelection lets the spinner's selection listener record the pick before
		// confirm is clicked.
		posts.setSelection(at);
		shadowOf(Looper.getMainLooper()).idle();
		card.findViewById(R.id.confirm).performClick();

		assertEquals(MainTabActivity.class.getName(), waitForNextActivity().getComponent().getClassName());
		Data.User lisi = Backend.server().user("lisi");
		// The server now holds the picked post's TYPEID and has ifFirstLogin cleared to 0. The app
		// keeps the post's STNAME as its "post".
		assertEquals(pick.TYPEID, lisi.typeID);
		assertEquals(0, lisi.ifFirstLogin);
		assertEquals(pick.STNAME, prefs("userInfo").getString("post", null));
	}

	@Test
	public void firstLoginReportsWrongDataFromTheCard() {
		View card = firstLoginCard();
		// The cancle button reports the card's data as wrong; the server records one report and
		// the login screen stays open.
		card.findViewById(R.id.cancle).performClick();

		Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("已记录，等待管理员与你联系更正！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Backend.server().wrongDataReports().size());
		assertEquals("lisi", Backend.server().wrongDataReports().get(0).get("UserName"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** clicks the first view showing text (the layout's onClick views have no id) and returns what it started */
	private Intent clickText(String text) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches views whose text contains the query, ignoring case. So "注册"
		// also matches "新用户注册", and only the first hit is clicked.
		login.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void layoutButtonsOpenRegisterFindPasswordAndTheWebTestPage() {
		open();
		assertEquals(RegistAcivity.class.getName(), clickText("注册").getComponent().getClassName());
		assertEquals(RegistAcivity.class.getName(), clickText("新用户注册").getComponent().getClassName());
		assertEquals(FindPassWordAcivity.class.getName(), clickText("找回密码").getComponent().getClassName());

		Intent webTest = clickText("网页测试");
		assertEquals(WebViewTestActivity.class.getName(), webTest.getComponent().getClassName());
		WebViewTestActivity web = Robolectric.buildActivity(WebViewTestActivity.class, webTest).setup().get();
		// The web test page loads the backend's address, the same one HttpInterface was given at
		// start.
		assertEquals(Backend.http(), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
