/*
 * Walks the topic discussion flow from the community study menu: the topic list, its load-more
 * footer, a topic's detail, joining it, commenting on it and its member list. A backend user is
 * logged in before each test. The two static helpers are also used by the other community study
 * tests. open clicks a view, checks which activity the click started and builds it. text reads a
 * TextView's text by id.
 */
package com.zendaro.communityStudy;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.ExamActivityTest;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityStudyActivityTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** clicks a view and starts the screen it opens */
	public static <T extends Activity> T open(Activity from, View click, Class<T> screen) {
		click.performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Checking the class before building makes a wrong navigation fail here, showing both
		// class names.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs the create, start and resume steps, so the returned screen has begun its
		// loading.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static String text(Activity a, int id) {
		// The cast fails if the id is not a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void topicIsJoinedCommentedAndItsMembersShown() {
		// Removes the image path from the entry that get(1) returns from the backend's topics
		// table, so one row is drawn without a picture; this has to happen before the menu opens
		// and loads the list.
		Backend.server().table("topics").get(1).remove("imgpath"); // a topic without a picture
		CommunityStudyActivity menu = Robolectric.buildActivity(CommunityStudyActivity.class).setup().get();
		TopicStudyActivity topics = open(menu, menu.findViewById(R.id.topicStudy), TopicStudyActivity.class);
		AdapterView<?> list = topics.findViewById(R.id.listView);
		Backend.waitFor(() -> count(list) == 2);
		// Row 1 is the topic whose picture path was removed.
		assertEquals("安全生产月讨论", ((TextView) item(list, 1).findViewById(R.id.Title)).getText().toString());
		ViewGroup more = (ViewGroup) ExamActivityTest.more(list);
		more.performClick(); // the list's load-more footer
		// The footer's second child is its label; the label returns to the load-more text once the
		// request ends, and a count still at two shows no further rows came.
		Backend.waitFor(() -> "加载更多".equals(((TextView) more.getChildAt(1)).getText().toString()));
		assertEquals(2, count(list));
		TopicStudy_detailsActivity topic = open(topics, item(list, 0), TopicStudy_detailsActivity.class);
		// The join label appears only once the topic's details have loaded.
		Backend.waitFor(() -> "加入讨论".equals(text(topic, R.id.tv_add_topic)));
		assertEquals("配电线路巡视经验交流", text(topic, R.id.topic_Title));
		assertEquals("讨论人数：1", text(topic, R.id.topic_StudyCount));
		topic.findViewById(R.id.tv_add_topic).performClick();
		// Joining adds the logged-in user, so the member count goes from 1 to 2.
		Backend.waitFor(() -> "退出讨论".equals(text(topic, R.id.tv_add_topic)));
		assertEquals("讨论人数：2", text(topic, R.id.topic_StudyCount));

		((ViewPager) topic.findViewById(R.id.topic_Detail_viewpager)).setCurrentItem(1);
		// The comment list is on the pager's second page and holds one comment before the new one
		// is sent.
		AdapterView<?> comments = topic.findViewById(R.id.commentListView);
		Backend.waitFor(() -> count(comments) == 1);
		((EditText) topic.findViewById(R.id.topic_commentEdit)).setText("注意防暑");
		topic.findViewById(R.id.topic_submit).performClick();
		// The sent comment is appended as the second row.
		Backend.waitFor(() -> count(comments) == 2);
		assertEquals("注意防暑", ((TextView) item(comments, 1).findViewById(R.id.Content)).getText().toString());

		TopicStudyDetailMemberActivity members = open(topic, topic.findViewById(R.id.iv_topic_people), TopicStudyDetailMemberActivity.class);
		AdapterView<?> people = members.findViewById(R.id.listview);
		// Two members are expected after joining: the one already there plus the logged-in user.
		Backend.waitFor(() -> count(people) == 2);
	}
}
