package com.zendaro.codelearning.assistant.friendscricle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.UserCenterActivity;
import com.zendaro.codelearning.assistant.friendscricle.channel.FriendsCricle_ChannelActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.testsupport.Backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FriendsCricleActivityTest {

	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the Q&A circle as the Me tab opens it, with its three tabs built */
	static FriendsCricleActivity openCircle() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.ll4).performClick();
		Intent intent = shadowOf(center).getNextStartedActivity();
		FriendsCricleActivity circle = Robolectric.buildActivity(FriendsCricleActivity.class, intent).setup().get();
		Backend.waitFor(() -> circle.tab3.getChildCount() > 0);
		return circle;
	}

	/** the pages of a tab's pager, in order */
	@SuppressWarnings("unchecked")
	static List<View> pages(View tab) {
		Object adapter = ((ViewPager) tab.findViewById(R.id.pager)).getAdapter();
		try {
			return (List<View>) adapter.getClass().getField("mListViews").get(adapter);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** the question texts (or answer texts) that a list's rows show */
	static List<String> rows(ListView list) {
		ListAdapter a = list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++)
			texts.add(((TextView) a.getView(i, null, list).findViewById(R.id.tv1)).getText().toString());
		return texts;
	}

	static ListView list(View page) {
		return (ListView) page.findViewById(R.id.listview);
	}

	/** the count line a page's list shows above its rows */
	static String header(View page) {
		ListView list = list(page);
		return ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv)).getText().toString();
	}

	@Test
	public void browsesUnansweredAnsweredAndMineWithTheirCounts() {
		FriendsCricleActivity circle = openCircle();
		// help: my first category's unanswered questions
		View help = pages(circle.tab1).get(0);
		Backend.waitFor(() -> rows(list(help)).size() > 0);
		assertEquals(List.of("接地线的装设顺序是什么？"), rows(list(help)));
		assertEquals(2, pages(circle.tab1).size());
		// solved: the same category's answered ones, under all and helpful answers
		View solved = pages(circle.tab2).get(0);
		Backend.waitFor(() -> rows(list(solved)).size() > 0);
		assertEquals(List.of("变压器日常巡视要注意哪些地方？"), rows(list(solved)));
		assertEquals("全部回复共3条，有用回复1条", header(solved));
		// mine: all, asked, answered
		List<View> mine = pages(circle.tab3);
		Backend.waitFor(() -> rows(list(mine.get(0))).size() > 0);
		assertEquals(List.of("接地线的装设顺序是什么？", "怎样查询客户的电费账单？", "变压器日常巡视要注意哪些地方？"),
				rows(list(mine.get(0))));
		assertEquals("你共参与求助1条，其中发起1条", header(mine.get(0)));
		circle.tab3.findViewById(1001).performClick();
		Backend.waitFor(() -> rows(list(mine.get(1))).size() > 0);
		assertEquals(List.of("怎样查询客户的电费账单？"), rows(list(mine.get(1))));
		circle.tab3.findViewById(1002).performClick();
		Backend.waitFor(() -> rows(list(mine.get(2))).size() > 0);
		assertEquals(List.of("变压器日常巡视要注意哪些地方？"), rows(list(mine.get(2))));
	}

	@Test
	public void moreOfAListComesPageByPage() {
		List<Map<String, Object>> asks = Backend.server().table("asks");
		for (int i = 0; i < 10; i++) {
			Map<String, Object> r = new LinkedHashMap<>(asks.get(2));
			r.put("MQID", String.valueOf(10 + i));
			r.put("QCONTENT", "q" + i);
			asks.add(r);
		}
		FriendsCricleActivity circle = openCircle();
		ListView help = list(pages(circle.tab1).get(0));
		Backend.waitFor(() -> rows(help).size() > 0);
		assertEquals(10, rows(help).size());
		assertEquals("q9", rows(help).get(0));
		TextView more = footerText(help);
		assertEquals(View.VISIBLE, ((View) more.getParent()).getVisibility());
		((View) more.getParent()).performClick();
		Backend.waitFor(() -> rows(help).size() > 10);
		assertEquals("接地线的装设顺序是什么？", rows(help).get(10));
		assertEquals(View.GONE, ((View) more.getParent()).getVisibility());
	}

	private static TextView footerText(ListView list) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		View footer = a.getView(a.getCount() - 1, null, list);
		return (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) footer).getChildAt(0)).getChildAt(1);
	}

	@Test
	public void chosenCategoriesAreKeptAndShown() {
		FriendsCricleActivity circle = openCircle();
		circle.tab1.findViewById(R.id.iv_classify).performClick();
		ShadowActivity.IntentForResult sent = shadowOf(circle).getNextStartedActivityForResult();
		FriendsCricle_ChannelActivity channels = Robolectric.buildActivity(FriendsCricle_ChannelActivity.class,
				sent.intent).setup().get();
		TextView edit = (TextView) channels.findViewById(R.id.tv_right);
		edit.performClick();
		ListView all = (ListView) channels.findViewById(R.id.listView);
		all.getAdapter().getView(2, null, all).performClick(); // 配电运维
		edit.performClick(); // 完成
		Backend.waitFor(() -> Backend.server().table("askLabels").size() == 3);
		assertEquals("3", Backend.server().table("askLabels").get(2).get("TYPEID"));
		channels.finish();
		shadowOf(circle).receiveResult(sent.intent, Activity.RESULT_OK, null);
		Backend.waitFor(() -> circle.tab1.getChildCount() > 0 && pages(circle.tab1).size() == 3);
		assertEquals("配电运维", ((TextView) circle.tab1.findViewById(1002)).getText().toString());
		assertTrue(circle.tab2.findViewById(1002) != null);
	}
}
