/*
 * Drives the search screens end to end under Robolectric against the test backend, with a user
 * logged in before each test. Each test enters search the way the home page does: it clicks the
 * home search box and builds the activity from the intent that click recorded. Every later screen
 * is built the same way from the intent its predecessor recorded, so each step checks where the
 * app went and what it passed along. Counters and history are then read back from the backend's
 * tables and the app's shared preferences.
 */
package com.zendaro.codelearning.search;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning.home.HomeActivity;
import com.zendaro.codelearning.home.HomeActivityTest;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	@Before
	public void logIn() {
		// The backend starts before the login helper so that the helper's saved user and every
		// later request see the same server data.
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the search, as the home page's search box opens it */
	private static SearchActivity openSearch() {
		// Going through the home page's own test helper means the search is entered exactly as a
		// user would enter it, not built directly.
		HomeActivity home = HomeActivityTest.openHome();
		home.findViewById(R.id.tv_home_search).performClick();
		// getNextStartedActivity pops the recorded intent, and the assertion guards its target.
		// setup() then runs create, start and resume on the real intent, extras included.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
	}

	/** the screen the activity started last, set up */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// This is the same pattern for any screen: a wrong target fails here with both class
		// names, not later as a cast error.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void hotWordOpensItsResultsAndIsCounted() {
		SearchActivity search = openSearch();
		ViewGroup tags = search.findViewById(R.id.tagview);
		// Hot words arrive asynchronously, so the test waits until all four tags are laid out
		// before reading them.
		Backend.waitFor(() -> tags.getChildCount() == 4);
		assertEquals("安全", ((TextView) tags.getChildAt(0)).getText().toString()); // the most searched first
		tags.getChildAt(2).performClick(); // 培训, searched in the news

		SearchDetailsActivity results = next(search, SearchDetailsActivity.class);
		AdapterView<?> news = results.findViewById(R.id.listview2);
		// Results load in the background, so the test waits for the single news row before
		// checking the header count.
		Backend.waitFor(() -> count(news) == 1);
		assertEquals("新闻（共 1 ）条", ((TextView) results.findViewById(R.id.tv_2)).getText().toString());
		// Only the news section is visible; the ll1 section is gone.
		assertEquals(View.VISIBLE, results.findViewById(R.id.ll2).getVisibility());
		assertEquals(View.GONE, results.findViewById(R.id.ll1).getVisibility());
		assertEquals("新员工入职培训班开班", text(news, 0, R.id.newslist_item_title));
		item(news, 0).performClick();
		// The clicked news item is identified to the next screen only by its "newsid" extra, kept
		// as a string.
		assertEquals("205", shadowOf(results).getNextStartedActivity().getStringExtra("newsid"));
		// Row 2 of searchKeys holds the clicked word's counter, which is stored and compared as
		// the string "6".
		Map<String, Object> counted = Backend.server().table("searchKeys").get(2);
		assertEquals("6", counted.get("NUM"));
	}

	@Test
	public void typingSuggestsByTypeAndThePickIsKeptInTheHistory() {
		SearchActivity search = openSearch();
		EditText input = search.findViewById(R.id.search_et_input);
		AdapterView<?> suggestions = search.findViewById(R.id.autocomplete_listview);
		input.setText("配电");
		// The adapter is attached only when suggestions come back, so the wait checks for null
		// before counting rows.
		Backend.waitFor(() -> suggestions.getAdapter() != null && count(suggestions) == 3);
		assertEquals("配电线路巡视与维护", text(suggestions, 0, R.id.tv_keyword)); // a course, a news item, a paper
		assertEquals("配电运维技能练习", text(suggestions, 2, R.id.tv_keyword));
		suggestions.performItemClick(item(suggestions, 0), 0, 0);
		SharedPreferences history = search.getSharedPreferences("history", Context.MODE_PRIVATE);
		// History is kept as numbered keys plus a "listsize" count. After the first pick, key "1"
		// holds the typed text, not the suggestion that was picked.
		assertEquals("配电", history.getString("1", null));
		assertEquals(1, history.getInt("listsize", 0));

		SearchDetailsActivity results = next(search, SearchDetailsActivity.class);
		AdapterView<?> courses = results.findViewById(R.id.gridview1);
		Backend.waitFor(() -> count(courses) == 1);
		assertEquals("课程（共 1 ）条", ((TextView) results.findViewById(R.id.tv_1)).getText().toString());
		item(courses, 0).performClick();
		Intent course = shadowOf(results).getNextStartedActivity();
		assertEquals(HomeCourseDetailActivity.class.getName(), course.getComponent().getClassName());
		// The course detail screen receives the course id as the "id" extra, here "102".
		assertEquals("102", course.getStringExtra("id"));

		input.setText(""); // an empty search asks nothing: the hot words and the history come back
		assertEquals(View.GONE, suggestions.getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.searchactivity_myscrollview).getVisibility());
		// A fresh search screen reads the stored history, so its list shows the single entry kept
		// above.
		SearchActivity again = openSearch();
		AdapterView<?> kept = again.findViewById(R.id.search_lv_tips);
		assertEquals(1, count(kept));
		assertEquals("配电", text(kept, 0, R.id.tv_history));
		// Clearing empties both the list on screen and the stored "listsize".
		again.findViewById(R.id.tv_clear_history).performClick();
		assertEquals(0, count(kept));
		assertEquals(0, history.getInt("listsize", 0));
	}
}
