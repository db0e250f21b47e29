/*
 * Checks the daily sign-in on the points screen, opened from the user center as user 1. The first
 * sign-in raises the server's points from 120 to 125 and disables the button. A second try on the
 * same day is refused, and the total stays the same. openPoints builds a fresh screen from the
 * intent that the center's click starts, so each call loads the points and the sign-in state again
 * from the shared Backend.
 */
package com.zendaro.codelearning.assistant.totallist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.UserCenterActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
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
public class TotalListActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	private TotalListActivity openPoints() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_integral).performClick();
		return Robolectric.buildActivity(TotalListActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
	}

	@Test
	public void signingInAddsTheDaysPointsOnce() {
		TotalListActivity points = openPoints();
		Backend.waitFor(() -> text(points, R.id.tv_content).equals("120"));
		TextView sign = (TextView) points.findViewById(R.id.tv_sign_in);
		assertTrue(sign.isEnabled());
		sign.performClick();
		Backend.waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已签到", sign.getText().toString());
		assertFalse(sign.isEnabled());
		// The day's award is 5: the screen showed 120 before, and the server stores 125 after.
		assertEquals(125, Backend.server().user("zhangsan").jifen);

		// the same day again: the screen says it is done, and a sign-in adds nothing
		TotalListActivity again = openPoints();
		TextView signAgain = (TextView) again.findViewById(R.id.tv_sign_in);
		// This second screen shows the signed-in state and the new total only after its own load
		// has answered.
		Backend.waitFor(() -> !signAgain.isEnabled() && text(again, R.id.tv_content).equals("125"));
		again.findViewById(R.id.tv_detail).performClick();
		assertEquals(View.VISIBLE, again.findViewById(R.id.ll_list).getVisibility());
		ListView history = (ListView) again.findViewById(R.id.listview);
		// This adapter is the header-wrapping one, and its count includes header and footer views.
		// For that reason it is compared with more than 2 instead of an exact row count.
		Backend.waitFor(() -> history.getAdapter().getCount() > 2);
		View latest = ((HeaderViewListAdapter) history.getAdapter()).getWrappedAdapter().getView(0, null, history);
		assertEquals("每日签到", ((TextView) latest.findViewById(R.id.tv_type)).getText().toString());
		assertEquals("+5", ((TextView) latest.findViewById(R.id.tv_point)).getText().toString());

		// Clearing the toast record keeps the wait below from matching the toast left over from
		// the first sign-in.
		ShadowToast.reset();
		// performClick runs the click listener even on a disabled view, so a second request is
		// really sent. The refusal and the unchanged 125 come from the server.
		signAgain.performClick();
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("签到失败", ShadowToast.getTextOfLatestToast());
		assertEquals(125, Backend.server().user("zhangsan").jifen);
	}

	private static String text(TotalListActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
