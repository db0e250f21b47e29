/*
 * Checks the password-recovery screen. The screen is reached by calling the login screen's
 * findPassWord handler with a null view, then building the activity from the intent that call
 * started. submit fills the account, phone and email fields, clicks submit and waits for a toast,
 * which both outcomes show. Each test then compares the toast text with the backend's list of
 * recorded reset requests.
 */
package com.zendaro.codelearning_kunming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zendaro.testsupport.Backend;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPassWordAcivityTest {
	private FindPassWordAcivity find;

	@Before
	public void openFromLogin() {
		Backend.start(RuntimeEnvironment.getApplication());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findPassWord(null);
		// The activity is built from the intent the login screen recorded, so any extras the login
		// passes are present.
		find = Robolectric.buildActivity(FindPassWordAcivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	private void submit(String name, String phone, String email) {
		((EditText) find.findViewById(R.id.UserAcount)).setText(name);
		((EditText) find.findViewById(R.id.PhontNum)).setText(phone);
		((EditText) find.findViewById(R.id.Email)).setText(email);
		find.findViewById(R.id.submit).performClick();
		// Every outcome ends in a toast, so its appearance marks that the server has answered and
		// the assertions can run.
		Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
	}

	@Test
	public void matchingNamePhoneAndEmailAreRecordedForTheAdministrator() {
		submit("zhangsan", "13800000001", "zhangsan@example.com");
		assertEquals("已提交，请等待管理员处理！", ShadowToast.getTextOfLatestToast());
		// Exactly one request is stored when name, phone and email all match the server's user.
		assertEquals(1, Backend.server().resetRequests().size());
		Map<String, String> request = Backend.server().resetRequests().get(0);
		assertEquals("zhangsan", request.get("UserName"));
		assertEquals("13800000001", request.get("PhoneNum"));
		assertEquals("zhangsan@example.com", request.get("Email"));
	}

	@Test
	public void aMismatchShowsTheServersReasonAndRecordsNothing() {
		submit("zhangsan", "13800000002", "zhangsan@example.com");
		assertEquals("用户名、手机号与邮箱不匹配", ShadowToast.getTextOfLatestToast());
		// Changing only the phone number is enough for a mismatch: the toast carries the server's
		// reason, and the request list stays empty.
		assertTrue(Backend.server().resetRequests().isEmpty());
	}
}
