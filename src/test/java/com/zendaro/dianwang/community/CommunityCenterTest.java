/*
 * Drives the community screens against the Backend server. CommunityCenter has a pager with a news
 * list and a question list, and a search box that hands a query to CommunitySearchActivity. In
 * CommunityActivity the logged-in user asks a question through a dialog. Each test logs user 1 in
 * first, then waits for the asynchronous loads before it asserts counts and titles.
 */
package com.zendaro.dianwang.community;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.user.CommunityActivity;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityCenterTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/**
	 * Reads the TextView with the given id from the row at that position of the list.
	 */
	static String title(AdapterView<?> list, int position, int id) {
		return ((TextView) item(list, position).findViewById(id)).getText().toString();
	}

	@Test
	public void newsAndDiscussionsShowAndQuestionsAreSearched() {
		CommunityCenter centre = Robolectric.buildActivity(CommunityCenter.class).setup().get();
		ViewPager pages = centre.findViewById(R.id.viewpager);
		AdapterView<?> one = pages.getChildAt(0).findViewById(R.id.listview), two = pages.getChildAt(1).findViewById(R.id.listview);
		Backend.waitFor(() -> count(one) > 0 && count(two) > 0);
		boolean newsFirst = item(one, 0).findViewById(R.id.qa_tv_title) == null; // the pager holds its pages in either order
		AdapterView<?> news = newsFirst ? one : two, asks = newsFirst ? two : one;
		// With the seeded data the news page holds six rows and the question page three.
		assertEquals(6, count(news));
		assertEquals(3, count(asks));
		assertEquals("接地线的装设顺序是什么？", title(asks, 0, R.id.qa_tv_title));

		((Spinner) centre.findViewById(R.id.spinner)).setSelection(1);
		((EditText) centre.findViewById(R.id.et_string)).setText("变压器");
		// Choosing spinner entry 1 before searching makes the started intent carry mode 2. The
		// search activity is then built from that same intent, so it receives both the query and
		// the mode.
		centre.findViewById(R.id.im_search).performClick();
		Intent intent = shadowOf(centre).getNextStartedActivity();
		assertEquals(2, intent.getIntExtra("mode", 0));
		CommunitySearchActivity search = Robolectric.buildActivity(CommunitySearchActivity.class, intent).setup().get();
		AdapterView<?> found = search.findViewById(R.id.listview);
		// Only one question contains the searched word, so the test waits for exactly one row.
		Backend.waitFor(() -> count(found) == 1);
		assertEquals("变压器日常巡视要注意哪些地方？", title(found, 0, R.id.qa_tv_title));
	}

	@Test
	public void myQuestionIsAskedAndListed() {
		CommunityActivity mine = Robolectric.buildActivity(CommunityActivity.class).setup().get();
		AdapterView<?> list = mine.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 1);
		// btn_right opens the ask dialog. The list already held the user's one question, so a
		// successful submit grows it to two, with the new one first.
		mine.findViewById(R.id.btn_right).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.ask_title)).setText("电能表反转怎么办？");
		((EditText) ask.findViewById(R.id.ask_content)).setText("新装的表");
		ask.findViewById(R.id.ask_ok).performClick();
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("电能表反转怎么办？", title(list, 0, R.id.qa_tv_title));
	}
}
