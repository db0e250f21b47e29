/*
 * Drives the registration screen under Robolectric, reached the way a user reaches it: the login
 * screen's register handler starts it, and the intent it started builds the screen. Each test
 * fills the four form fields through fill and clicks register. It then polls Backend.waitFor for
 * an asynchronous reply, or calls settle so that any request that went out gets answered. Only
 * then does it check toasts, field states and the backend's user table. The first test goes on to
 * log in as the new user on the same login activity held in the field, confirming the profile card
 * popup before the main tabs start.
 */
package com.zendaro.codelearning_kunming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistAcivityTest {
	/**
	 * Kept after setup so the first test can log in on the very screen that opened registration.
	 */
	private LoginActivity login;
	private RegistAcivity regist;

	@Before
	public void openFromLogin() {
		Backend.start(RuntimeEnvironment.getApplication());
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Called as a click handler with a null view; the login shadow records the intent this
		// starts, and the next line reads it back to build the registration screen.
		login.registered(null);
		regist = Robolectric.buildActivity(RegistAcivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	@Test
	public void registerThenLogInAsTheNewUser() {
		fill("zhaoliu", "zl-2024", "zl-2024", "赵六");
		((CheckBox) regist.findViewById(R.id.cb_woman)).setChecked(true);
		regist.findViewById(R.id.regist).performClick();
		// The register request is answered asynchronously, so the test polls until the screen
		// finishes itself; the refused cases below check that it does not finish.
		Backend.waitFor(() -> regist.isFinishing());
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

		// the new user's first login shows the card to confirm, then the main tabs
		((EditText) login.findViewById(R.id.userName)).setText("zhaoliu");
		((EditText) login.findViewById(R.id.password)).setText("zl-2024");
		login.findViewById(R.id.login).performClick();
		// The login reply is asynchronous and the card is a popup window, so it is found through
		// the application shadow's latest popup rather than the activity's views.
		Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("zhaoliu", ((TextView) card.findViewById(R.id.userAcount)).getText().toString());
		assertEquals("赵六", ((TextView) card.findViewById(R.id.name)).getText().toString());
		// The gender shown comes from the woman checkbox ticked before registering.
		assertEquals("女", ((TextView) card.findViewById(R.id.gender)).getText().toString());
		card.findViewById(R.id.confirm).performClick();
		Backend.waitFor(() -> login.isFinishing());
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void anEmptyFieldIsShakenAndNothingIsSent() {
		// The first password is left empty, so the form is rejected before any request is made.
		fill("zhaoliu", "", "zl-2024", "赵六");
		regist.findViewById(R.id.regist).performClick();
		EditText pw = (EditText) regist.findViewById(R.id.password_1);
		// The empty field gets an animation at once on the click, with no waiting needed.
		assertNotNull(pw.getAnimation());
		// settle runs the main looper, so deferred UI work and any request that went out are done
		// before the checks for no dialog, no toast and no new user.
		settle();
		assertEquals("不能为空!", pw.getHint().toString());
		assertFalse(regist.progressDialog.isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());
		// Three is the backend's user count before any registration; an unchanged count means
		// nothing was added.
		assertEquals(3, Backend.server().users().size());
	}

	@Test
	public void differingPasswordsAreRefused() {
		fill("zhaoliu", "zl-2024", "zl-2025", "赵六");
		regist.findViewById(R.id.regist).performClick();
		settle();
		assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
		// After a mismatch, both password fields are cleared.
		assertEquals("", ((EditText) regist.findViewById(R.id.password_1)).getText().toString());
		assertEquals("", ((EditText) regist.findViewById(R.id.password_2)).getText().toString());
		assertNull(Backend.server().user("zhaoliu"));
		assertFalse(regist.isFinishing());
	}

	@Test
	public void aTakenNameIsRefusedAndNothingIsRegistered() {
		fill("zhangsan", "new-pw", "new-pw", "另一个张三");
		regist.findViewById(R.id.regist).performClick();
		// Waits for the server's reply toast; settle then drains later main-looper work, so the
		// toast read next is the final one.
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		settle();
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		assertFalse(regist.isFinishing());
		assertEquals(3, Backend.server().users().size());
	}

	private void fill(String name, String pw, String pw2, String alias) {
		((EditText) regist.findViewById(R.id.userName)).setText(name);
		((EditText) regist.findViewById(R.id.password_1)).setText(pw);
		((EditText) regist.findViewById(R.id.password_2)).setText(pw2);
		((EditText) regist.findViewById(R.id.userAlias)).setText(alias);
	}

	/** gives a request that was sent the time to be answered */
	private static void settle() {
		try {
			// A fixed half-second pause lets a background request reach the backend and post its
			// reply; idling the main looper afterwards runs the callbacks for that reply.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
