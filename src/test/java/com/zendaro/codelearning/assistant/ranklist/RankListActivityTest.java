/*
 * Checks the ranking screen that the user center opens, logged in as user 3. The rank entry is
 * clicked, and RankListActivity is built from the intent that click started. The test waits for
 * the user's own rank to load, then compares the header and each list row with the server's points
 * order.
 */
package com.zendaro.codelearning.assistant.ranklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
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

@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(3, "wangwu", "王五");
	}

	@Test
	public void usersAreRankedByPointsWithMyOwnRank() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.tv_rank).performClick();
		RankListActivity rank = Robolectric.buildActivity(RankListActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
		// The own-rank text is filled in only after the server answers, so the assertions below
		// wait on it first.
		Backend.waitFor(() -> text(rank, R.id.tv_rank).equals("2"));
		assertEquals("王五", text(rank, R.id.tv_name));
		assertEquals("35", text(rank, R.id.tv_integral));
		assertEquals("3", text(rank, R.id.tv_people_num));

		ListView list = (ListView) rank.findViewById(R.id.listview);
		// The ListView wraps its adapter in a HeaderViewListAdapter. The wrapped adapter holds
		// only the data rows, so the count of 3 leaves out header and footer views.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(3, rows.getCount());
		// Rows come in falling points order (120, 35, 0), so the logged-in user with 35 points is
		// second, matching the header rank of 2.
		String[][] expected = { { "1", "张三", "120" }, { "2", "王五", "35" }, { "3", "李四", "0" } };
		for (int i = 0; i < expected.length; i++) {
			View row = rows.getView(i, null, list);
			assertEquals(expected[i][0], text(row, R.id.tv_order));
			assertEquals(expected[i][1], text(row, R.id.tv_name));
			assertEquals(expected[i][2], text(row, R.id.tv_point));
		}
	}

	private static String text(RankListActivity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
