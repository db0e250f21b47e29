/*
 * Tests writing a comment on a news item and the news category tree. The comment test opens the
 * comment list for news 201 and goes on to the write screen from its add button. After sending a
 * rated comment, it checks that the list refreshes on resume, that a newly opened list shows the
 * comment with the user's name, and that the server stored it under the news id. The category test
 * reads the group and child views straight from the expandable adapter.
 */
package com.zendaro.four;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class Information_commentsAtyTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void aWrittenCommentIsShownWithTheNewsComments() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Information_commentsAty.class).putExtra("newsid", "201");
		ActivityController<Information_commentsAty> screen = Robolectric.buildActivity(Information_commentsAty.class, intent).setup();
		Information_commentsAty comments = screen.get();
		// Waits for the comment list to be hidden, so the first load has settled before writing
		// and the later count of one comes from the new comment.
		Backend.waitFor(() -> comments.findViewById(R.id.lv_comm_list).getVisibility() == View.GONE);
		comments.findViewById(R.id.tv_comm_add).performClick();
		Information_comm_infoAty write = Robolectric.buildActivity(Information_comm_infoAty.class,
				shadowOf(comments).getNextStartedActivity()).setup().get();
		((RatingBar) write.findViewById(R.id.ratingBar)).setRating(4);
		((EditText) write.findViewById(R.id.et_info_str)).setText("会议精神要落实");
		// Sending closes the write screen, which is what the next wait looks for.
		write.findViewById(R.id.tv_info_ok).performClick();
		Backend.waitFor(write::isFinishing);
		// Pausing and resuming the first list screen makes it load again, so the new comment
		// appears without reopening it.
		screen.pause().resume();
		Backend.waitFor(() -> count(comments.findViewById(R.id.lv_comm_list)) == 1);

		// A new screen with the same intent loads from the server, so its row shows the sent text
		// and the logged-in user's name.
		Information_commentsAty again = Robolectric.buildActivity(Information_commentsAty.class, intent).setup().get();
		ListView list = again.findViewById(R.id.lv_comm_list);
		Backend.waitFor(() -> count(list) == 1);
		assertEquals("会议精神要落实", text(list, 0, R.id.tv_content));
		assertEquals("张三", text(list, 0, R.id.tv_name));
		// The stored review has EXTCODE "1" and EXTID "201", the news id from the intent.
		assertTrue(Backend.server().table("reviews").stream().anyMatch(r -> "1".equals(r.get("EXTCODE")) && "201".equals(r.get("EXTID"))));
	}

	@Test
	public void newsCategoriesShowWithTheirSubcategories() {
		ClassifyActivity screen = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
		ExpandableListView list = screen.findViewById(R.id.listview_classify);
		// The adapter is set only once the categories have loaded, which is what the wait looks
		// for; group and child views are then built straight from it.
		Backend.waitFor(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter a = list.getExpandableListAdapter();
		assertEquals(2, a.getGroupCount());
		assertEquals("安全生产", ((TextView) a.getGroupView(1, false, null, list)).getText().toString());
		assertEquals("事故案例", ((TextView) a.getChildView(1, 1, true, null, list)).getText().toString());
	}
}
