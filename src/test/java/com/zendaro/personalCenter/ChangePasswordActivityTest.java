/*
 * Tests the change-password screen against the backend's stored user. @Before logs in through the
 * real login screen and checks that it leads to the main tab screen, then opens the change screen.
 * logIn() is reused after a change to prove the new password works. changeFrom() fills the three
 * fields, clicks the unnamed submit button and waits for a toast, which both outcomes show. Each
 * test then reads the toast text, whether the screen is finishing, and the backend's record.
 */
package com.zendaro.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zendaro.codelearning_kunming.LoginActivity;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
	private ChangePasswordActivity change;

	@Before
	public void logInAndOpen() {
		Backend.start(RuntimeEnvironment.getApplication());
		assertEquals(MainTabActivity.class.getName(), logIn("zhangsan", "123456").getComponent().getClassName());
		// as MoreActivity.gotoChangePW starts it
		change = Robolectric.buildActivity(ChangePasswordActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)).setup().get();
	}

	/** logs in on the login screen and returns the screen it starts */
	private static Intent logIn(String name, String pw) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText(pw);
		login.findViewById(R.id.login).performClick();
		// A one-element array lets the lambda store the started intent, since a lambda can capture
		// only effectively final locals.
		Intent[] next = new Intent[1];
		// Login answers asynchronously; the condition takes the next started intent and tests it
		// at once, so the wait ends on the first intent and that same intent is returned.
		Backend.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		return next[0];
	}

	private void changeFrom(String old, String newPw) {
		EditText newpw2 = (EditText) change.findViewById(R.id.newpw2);
		((EditText) change.findViewById(R.id.oldpw1)).setText(old);
		((EditText) change.findViewById(R.id.newpw)).setText(newPw);
		newpw2.setText(newPw);
		// the button (no id) after the three fields
		ViewGroup form = (ViewGroup) newpw2.getParent();
		// The submit button has no id, so it is found as the sibling right after the confirm field
		// in the same parent. A layout that puts another view there would get that view clicked.
		form.getChildAt(form.indexOfChild(newpw2) + 1).performClick();
		// Both success and failure end in a toast, so waiting for any toast covers either path.
		Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
	}

	@Test
	public void theNewPasswordLogsInAfterwards() {
		changeFrom("123456", "zs-654321");
		assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
		// On success the screen finishes itself.
		assertTrue(change.isFinishing());
		assertEquals(MainTabActivity.class.getName(), logIn("zhangsan", "zs-654321").getComponent().getClassName());
	}

	@Test
	public void aWrongOldPasswordShowsTheFailureAndChangesNothing() {
		changeFrom("654321", "zs-654321");
		assertEquals("网络或原密码错误，请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(change.isFinishing());
		// The server-side record still holds the password the user logged in with.
		assertEquals("123456", Backend.server().user("zhangsan").password);
	}
}
