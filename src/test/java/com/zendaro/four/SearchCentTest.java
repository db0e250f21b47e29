/*
 * Tests of the search centre and its result screens. search() drives the centre the way a user
 * does: it opens the centre from the application screen, types the key, ticks the chosen category
 * boxes, clicks search, and builds the result activity from the intent the centre started. The
 * result screen therefore sees exactly the extras the centre sets. Each test then waits for the
 * backend's answers to fill lists, tab labels or the summary line before asserting. The knowledge
 * search is a different SearchResultActivity, from com.zendaro.search, and is launched directly
 * with its key extra.
 */
package com.zendaro.four;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;
import com.zendaro.testsupport.Lists;
import com.zendaro.util.view.PullListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchCentTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the search centre, opened from the application screen: the key typed, the boxes checked, and its result screen */
	private static SearchResultActivity search(String key, int... boxes) {
		// The centre is reached through the application screen's search entry, so that route is
		// exercised too.
		SearchCent centre = ApplicationAtyTest.open(R.id.app_seach, SearchCent.class);
		((EditText) centre.findViewById(R.id.et_string)).setText(key);
		for (int box : boxes)
			((CheckBox) centre.findViewById(box)).setChecked(true);
		centre.findViewById(R.id.im_search).performClick();
		// The intent is the one the search click started, taken from the centre's shadow, so the
		// result screen gets the key and boxes exactly as the centre packed them.
		return Robolectric.buildActivity(SearchResultActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
	}

	@Test
	public void searchCentreFindsCoursesByTheirName() {
		SearchResultActivity result = search("操作", R.id.cb_t_course);
		ListView list = result.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 1);
		assertEquals("触电急救操作示例", text(list, 0, R.id.home_course_title));
		// The summary line counts all hits; with only the course box ticked, it must mention 1.
		Backend.waitFor(() -> ((TextView) result.findViewById(R.id.seach_tv1)).getText().toString().contains("1"));
	}

	@Test
	public void searchCentreFindsQuestionsNewsExamsPracticeAndTopics() {
		SearchResultActivity result = search("安全", R.id.cb_t_course, R.id.cb_answer, R.id.cb_news, R.id.cb_community, R.id.cb_online_test,
				R.id.cb_question_study);
		GridView tabs = result.findViewById(R.id.gridview);
		// Tab labels change as each category's answer arrives; the wait holds until tab 5 ends in
		// the count suffix for papers and tab 2 in the one for items.
		Backend.waitFor(() -> label(tabs, 5).endsWith("1 份") && label(tabs, 2).endsWith("2 条"));
		assertEquals("知识问答： 2 条", label(tabs, 1));
		assertEquals("讨论社区：1 条", label(tabs, 3));
		assertEquals("在线测试：1 份", label(tabs, 4));
		// The summary line adds up the hits over all ticked categories and must reach 8.
		Backend.waitFor(() -> ((TextView) result.findViewById(R.id.seach_tv1)).getText().toString().contains("8"));
	}

	@Test
	public void testTabLoadsTheNextExamsWhenScrolledToTheEnd() {
		// Ten more exams, ids 401 to 410, all with the key in their names and mode 2, make the
		// first page fill with 10 rows and leave more for a second page.
		for (long id = 401; id <= 410; id++)
			Backend.server().table("exams").add(new HashMap<>(Map.of("EXAMPAPERID", id, "NAME1", "安全考试" + id, "MODES", "2")));
		SearchResultActivity result = search("安全", R.id.cb_online_test);
		ListView list = result.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 10);
		((PullListView.OnGetMoreListener) ReflectionHelpers.getField(list, "getMoreListener")).onGetMore();
		Backend.waitFor(() -> count(list) > 10);
		// Exactly 11 rows after the next page means one more matching exam arrived, and row 10,
		// the eleventh, is exam 410.
		assertEquals(11, count(list));
		assertEquals("安全考试410", text(list, 10, R.id.Title));
	}

	@Test
	public void knowledgeSearchShowsTheTopicsAndQuestionsOfTheTag() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.zendaro.search.SearchResultActivity.class).putExtra("key", "安全");
		com.zendaro.search.SearchResultActivity screen = Robolectric.buildActivity(com.zendaro.search.SearchResultActivity.class, intent)
				.setup().get();
		ListView list = screen.findViewById(R.id.courseListView);
		// Topic rows come first and question rows follow: row 0 is a topic and row 2 a question.
		Backend.waitFor(() -> count(list) == 3);
		assertEquals("共搜索到3条相关知识！", ((TextView) screen.findViewById(R.id.resultText)).getText().toString());
		assertEquals("专题", text(list, 0, R.id.Name));
		assertEquals("安全生产月讨论", text(list, 0, R.id.Content));
		assertEquals("问答", text(list, 2, R.id.Name));
		assertEquals("接地线的装设顺序是什么？", text(list, 2, R.id.Content));
	}

	/**
	 * The grid cell at the position is itself the TextView, so its text is the whole label.
	 */
	private static String label(GridView tabs, int position) {
		return ((TextView) Lists.item(tabs, position)).getText().toString();
	}
}
