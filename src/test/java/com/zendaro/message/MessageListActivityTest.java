/*
 * One end-to-end test of the message list, covering the home screen's badge, opening the list from
 * it, following a message to its training, marking all as read, and the badge clearing on return.
 * The state flows through the backend. Opening a message changes its row state and the home
 * screen's unread count, and badge() reads the icon only after MainTabActivity's refresh flag
 * drops. The steps must run in this order because each depends on what the one before changed on
 * the server.
 */
package com.zendaro.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.home.HomeActivity;
import com.zendaro.codelearning.learning.traning.TrainClassDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void messagesOpenTheirTrainingAndAllReadClearsTheBadge() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// Unread messages exist at the start, so the badge shows the news icon.
		assertEquals(R.drawable.icon_message_news, badge(home.get()));
		home.get().findViewById(R.id.home_top_lefe).performClick();
		Intent intent = shadowOf(home.get()).getNextStartedActivity();
		MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.listview);
		// The list is wrapped in a HeaderViewListAdapter, so rows come from the wrapped adapter,
		// where position 0 is the first message and not a header.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Backend.waitFor(() -> rows.getCount() == 3);
		View first = rows.getView(0, null, list);
		assertEquals("培训班开班通知", text(first, R.id.tv_title));
		assertEquals("未读", text(first, R.id.tv_state));

		first.performClick(); // its training, which I have not signed up for
		// The row click starts the training screen only after a request, so the test waits until a
		// started activity is queued before taking it.
		Backend.waitFor(() -> shadowOf(messages).peekNextStartedActivity() != null);
		Intent training = shadowOf(messages).getNextStartedActivity();
		assertEquals(TrainClassDetailActivity.class.getName(), training.getComponent().getClassName());
		assertEquals("401", training.getStringExtra("id"));
		assertEquals("true", training.getStringExtra("isapply"));
		// A freshly built row 0 now shows the read state, because opening the message marked it
		// read.
		assertEquals("已读", text(rows.getView(0, null, list), R.id.tv_state));

		// The right button asks for confirmation; clicking ok in that dialog marks every message
		// read, and row 1 turning read shows the request finished.
		messages.findViewById(R.id.btn_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Backend.waitFor(() -> "已读".equals(text(rows.getView(1, null, list), R.id.tv_state)));

		messages.finish();
		// Pausing and resuming home makes it fetch the count again; with nothing unread, the badge
		// falls back to the plain top image.
		home.pause().resume();
		assertEquals(R.drawable.home_top_tu, badge(home.get()));
	}

	private static int badge(HomeActivity home) {
		// Waiting for MainTabActivity.IS_REFRESH_MESSAGE_COUNT to turn false means the drawable is
		// read only after a count refresh has finished.
		Backend.waitFor(() -> !MainTabActivity.IS_REFRESH_MESSAGE_COUNT);
		// Returns the resource id the image's drawable was created from, which the test compares
		// with R.drawable ids.
		return shadowOf(((ImageView) home.findViewById(R.id.img_message)).getDrawable()).getCreatedFromResId();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
