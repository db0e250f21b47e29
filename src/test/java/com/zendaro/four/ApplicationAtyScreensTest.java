/*
 * Tests the screens reached from the application grid: address book, operation logs, discussion,
 * knowledge Q&A, and the research and evaluation centres. Each test opens its screen through
 * ApplicationAtyTest.open, waits until backend data fills its lists, and checks row text. It then
 * switches page with pick or clicks a row, and checks either the intent the screen starts or the
 * change the server records. The last test checks that a destroyed evaluation centre leaves no
 * broadcast receiver registered.
 */
package com.zendaro.four;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static com.zendaro.four.ApplicationAtyTest.open;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.Question_DatilAty;
import com.zendaro.communityStudy.Question_answerAty;
import com.zendaro.communityStudy.TopicStudy_detailsActivity;
import com.zendaro.test.VoteDetailExtendActivity;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** the screens of the application grid that the tree lacked, and its research and evaluation centres */
@RunWith(RobolectricTestRunner.class)
public class ApplicationAtyScreensTest {
	/**
	 * Same setup as the other screen tests: the backend starts before user 1 is logged in.
	 */
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** picks an entry of the title bar's pop-up */
	static void pick(android.app.Activity a, int entry) {
		// Clicking the title shows a pop-up window, read back as the latest one the application
		// shadow recorded. The entry's view is built fresh from the grid adapter (no convertView),
		// and its courseClassName view is clicked; entry is a zero-based position.
		a.findViewById(R.id.titleView).performClick();
		GridView items = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.gridview);
		items.getAdapter().getView(entry, null, items).findViewById(R.id.courseClassName).performClick();
	}

	@Test
	public void addressBookListsContactsAndCollectsOne() {
		// The contacts list sits inside mainLayout; the wait ends when three contacts are shown.
		APP_addressbook screen = open(R.id.app_addressbook, APP_addressbook.class);
		ListView all = (ListView) screen.findViewById(R.id.mainLayout).findViewById(R.id.courseListView);
		Backend.waitFor(() -> count(all) == 3);
		assertEquals("王芳", text(all, 1, R.id.tv_name));
		// Clicking a contact asks for confirmation; pressing ok is what adds one row to the
		// server's collections table.
		item(all, 1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick(); // 确定收藏？
		Backend.waitFor(() -> Backend.server().table("collections").size() == 1);

		// Entry 1 shows the collected-contacts page, the second child of mainLayout, which holds
		// its own course list view.
		pick(screen, 1); // 收藏联系人
		ListView collected = (ListView) ((ViewGroup) screen.findViewById(R.id.mainLayout)).getChildAt(1).findViewById(R.id.courseListView);
		Backend.waitFor(() -> count(collected) == 1);
		// substring(3) drops the first three characters of the department text before comparing
		// the department name.
		assertEquals("人力资源部", text(collected, 0, R.id.tv_department).substring(3));
	}

	@Test
	public void operationLogsShowTheUsersLoginsAndOperations() {
		APP_operation screen = open(R.id.app_operation, APP_operation.class);
		ViewGroup main = screen.findViewById(R.id.mainLayout);
		// The login page is the first child of mainLayout and the operation page the second; the
		// wait checks both counts before any pick, so both pages load without being switched to.
		ListView logins = main.getChildAt(0).findViewById(R.id.listview), operations = main.getChildAt(1).findViewById(R.id.listview);
		Backend.waitFor(() -> count(logins) == 2 && count(operations) == 1);
		assertEquals("状态： 登陆失败", text(logins, 0, R.id.tv_logstatus));
		pick(screen, 1); // 系统日志
		// Picking entry 1 makes the second page visible.
		assertEquals(View.VISIBLE, main.getChildAt(1).getVisibility());
		assertEquals("操作:  修改密码", text(operations, 0, R.id.tv_logstatus));
	}

	@Test
	public void discussionListsTheNewestTopicsAndOpensOne() {
		// Topics are read from the first page; clicking row 1 opens the topic details with its id
		// passed as the string "2".
		TopicStudyActivity2 screen = open(R.id.app_discuss, TopicStudyActivity2.class);
		ListView topics = ((ViewGroup) screen.findViewById(R.id.mainLayout)).getChildAt(0).findViewById(R.id.listview);
		Backend.waitFor(() -> count(topics) == 2);
		assertEquals("安全生产月讨论", text(topics, 1, R.id.Title));
		item(topics, 1).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(TopicStudy_detailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("topicID"));
	}

	@Test
	public void knowledgeQAListsQuestionsCountsALikeAndOpensOne() {
		Question_answerAty screen = open(R.id.app_knowledge, Question_answerAty.class);
		ViewGroup main = screen.findViewById(R.id.mainLayout);
		// The three pages hold unanswered questions, answered ones and the user's own, and all
		// three must load before the wait ends.
		ListView unanswered = main.getChildAt(0).findViewById(R.id.listview), answered = main.getChildAt(1).findViewById(R.id.listview),
				mine = main.getChildAt(2).findViewById(R.id.listview);
		Backend.waitFor(() -> count(unanswered) == 1 && count(answered) == 2 && count(mine) == 1);
		assertEquals("接地线的装设顺序是什么？", text(unanswered, 0, R.id.qa_tv_title));
		assertEquals("回复人数：0", text(unanswered, 0, R.id.qa_tv_num));
		pick(screen, 1); // 已解决问题
		// The row view is kept and read again after the click, so the agree count has to be
		// updated in that same view; it goes from its earlier value to 3, and the first row of the
		// server's asks table stores ISAGREE as "3".
		View row = item(answered, 1);
		assertEquals("2", ((TextView) row.findViewById(R.id.qa_tv_num)).getText().toString());
		row.findViewById(R.id.ll_noask_agree).performClick();
		Backend.waitFor(() -> "3".equals(((TextView) row.findViewById(R.id.qa_tv_agree)).getText().toString()));
		assertEquals("3", Backend.server().table("asks").get(0).get("ISAGREE"));
		// A row of the user's own questions opens the question detail, with its id as the string
		// "2" in mqid.
		item(mine, 0).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(Question_DatilAty.class.getName(), opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("mqid"));
	}

	@Test
	public void researchCentreListsQuestionnairesAndOpensOne() {
		// Row 1 of the questionnaires opens the vote detail with votePaperID 22 as an int;
		// getIntExtra falls back to 0, so a missing or string extra fails the check.
		APP_research screen = open(R.id.app_research, APP_research.class);
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("食堂满意度调查", text(list, 1, R.id.Title));
		item(list, 1).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(VoteDetailExtendActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(22, opened.getIntExtra("votePaperID", 0));
	}

	@Test
	public void evaluationCentreListsPapersAndOpensOne() {
		// The Time field joins the paper's start and end dates with a slash, and the paper opens
		// from the row's doVote button, not from a click on the row.
		APP_evaluation screen = open(R.id.app_evaluation, APP_evaluation.class);
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("授课教师评价", text(list, 1, R.id.Title));
		assertEquals("2024-06-01/2024-12-31", text(list, 1, R.id.Time));
		item(list, 1).findViewById(R.id.doVote).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(VoteDetailExtendActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(12, opened.getIntExtra("votePaperID", 0));
	}

	@Test
	public void closedEvaluationCentreKeepsNoReceiver() {
		// The activity is taken through its whole lifecycle to destroy, after which no receiver
		// may still be registered for that action.
		Robolectric.buildActivity(APP_evaluation.class).setup().pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.nordevan.voteHaveCompelet")));
	}
}
