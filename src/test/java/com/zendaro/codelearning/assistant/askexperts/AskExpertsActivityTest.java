/*
 * Drives the ask-experts screens under Robolectric, starting each test from the screen the user
 * center's button opens. From there each test follows the started intents into the type list,
 * search, expert details and rating screens, building each next activity from the intent the
 * previous one started. Lists are read by asking their adapters for fresh rows. The lists that sit
 * inside pager pages are reached by reflection on the activity's fields. Backend tables are edited
 * before an action to set up a case, or read after it to confirm the server-side effect.
 */
package com.zendaro.codelearning.assistant.askexperts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AskExpertsActivityTest {

	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** Ask experts, as the user center's 问专家 button opens it */
	static AskExpertsActivity openAskExperts() {
		// Clicking ll3 only records the started intent; the ask-experts activity is then built
		// from that intent, so any extras the button adds reach it.
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.ll3).performClick();
		return Robolectric.buildActivity(AskExpertsActivity.class, next(center)).setup().get();
	}

	static Intent next(Activity a) {
		// Robolectric's getNextStartedActivity removes the oldest recorded intent and returns null
		// when none is left, so each call sees the next start and the last test can check for
		// null.
		return shadowOf(a).getNextStartedActivity();
	}

	/** the row at position (headers counted) of a list or grid, as its adapter makes it */
	static View row(AdapterView<?> list, int position) {
		// A null convertView makes the adapter build a new row on each call, so the row need not
		// be on screen for its texts to be read or clicked.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** one of the screen's lists (its pages are ViewPager pages that may not be laid out) */
	static AdapterView<?> list(AskExpertsActivity a, String field) {
		// The field is looked up by its exact name at run time, so renaming a list field in
		// AskExpertsActivity breaks these tests only when they run.
		return ReflectionHelpers.getField(a, field);
	}

	@Test
	public void browseRecommendedTypesActiveFollowedAndRecords() {
		AskExpertsActivity a = openAskExperts();
		AdapterView<?> recommended = list(a, "View1ListView1"), types = list(a, "View1ListView2"), active = list(a, "View1ListView3");
		AdapterView<?> followed = list(a, "View2ListView"), records = list(a, "View3ListView");
		// Followed and records need more than two entries because those adapters also count a
		// header and a footer; types and active are asserted after this wait without one of their
		// own.
		Backend.waitFor(() -> recommended.getAdapter().getCount() > 0 && followed.getAdapter().getCount() > 2
				&& records.getAdapter().getCount() > 2);
		assertEquals(2, recommended.getAdapter().getCount());
		assertEquals("赵工", text(row(recommended, 0), R.id.tv2));
		assertEquals(2, types.getAdapter().getCount());
		assertEquals("营销专家", text(row(types, 1), R.id.tv1));
		assertEquals(2, active.getAdapter().getCount()); // the two with consultation records
		// followed: 钱经理; my records: the one with 钱经理, not yet rated (the lists have a header and a footer)
		assertEquals(3, followed.getAdapter().getCount());
		assertEquals("钱经理", text(row(followed, 1), R.id.tv2));
		View record = row(records, 1);
		assertEquals("钱经理", text(record, R.id.tv2));
		assertEquals("营销专家", text(record, R.id.tv3));
		assertEquals("评价", text(record, R.id.tv5));

		// one type's experts
		types.performItemClick(row(types, 0), 0, 0);
		Intent intent = next(a);
		assertEquals("安全专家", intent.getStringExtra("name"));
		AskExpertsView2ListviewActivity byType = Robolectric.buildActivity(AskExpertsView2ListviewActivity.class, intent).setup().get();
		AdapterView<?> list = (AdapterView<?>) byType.findViewById(R.id.listview);
		Backend.waitFor(() -> list.getAdapter().getCount() > 2);
		// The click below uses position 2, and the opened details receive that expert's id as the
		// String extra "id", here "3".
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("孙师傅", text(row(list, 2), R.id.tv2));
		list.performItemClick(row(list, 2), 2, 0);
		intent = next(byType);
		assertEquals(AskExpertsDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("3", intent.getStringExtra("id"));
	}

	@Test
	public void searchFindsExpertsAndAnEmptySearchAsksForText() {
		AskExpertsActivity a = openAskExperts();
		a.findViewById(R.id.btn_right).performClick();
		AskExperts_SearchActivity search = Robolectric.buildActivity(AskExperts_SearchActivity.class, next(a)).setup().get();
		AdapterView<?> list = (AdapterView<?>) search.findViewById(R.id.listview);
		// With the input still empty the toast appears at once, so it is asserted with no wait.
		search.findViewById(R.id.tv_search).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.search_et_input)).setText("营销");
		search.findViewById(R.id.tv_search).performClick();
		Backend.waitFor(() -> list.getAdapter().getCount() > 2);
		// Three entries are the header, the one expert matching the text and the footer; clicking
		// row 1 hands that expert's id "2" to the details screen.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("钱经理", text(row(list, 1), R.id.tv2));
		list.performItemClick(row(list, 1), 1, 0);
		assertEquals("2", next(search).getStringExtra("id"));

		((EditText) search.findViewById(R.id.search_et_input)).setText("无此人");
		search.findViewById(R.id.tv_search).performClick();
		Backend.waitFor(() -> "没有搜索数据".equals(ShadowToast.getTextOfLatestToast()));
		// After a search with no match only the header and footer are left, so the previous
		// search's row is cleared rather than kept.
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void profileFollowsUnfollowsAndPhoneCallAddsARecord() {
		AskExpertsActivity a = openAskExperts();
		AdapterView<?> recommended = list(a, "View1ListView1");
		Backend.waitFor(() -> recommended.getAdapter().getCount() > 0);
		recommended.performItemClick(row(recommended, 0), 0, 0);
		AskExpertsDetailsActivity d = Robolectric.buildActivity(AskExpertsDetailsActivity.class, next(a)).setup().get();
		TextView follow = (TextView) d.findViewById(R.id.tv3);
		AdapterView<?> rated = (AdapterView<?>) d.findViewById(R.id.listview);
		// The details texts are looked up from the window's decor view, and the wait on tv1 marks
		// the moment the expert's record has been loaded.
		Backend.waitFor(() -> text(d.getWindow().getDecorView(), R.id.tv1).equals("赵工"));
		assertEquals("电话：13900000001", text(d.getWindow().getDecorView(), R.id.tv4));
		assertEquals("简介：从事电力安全管理二十年", text(d.getWindow().getDecorView(), R.id.tv5).trim());
		assertEquals("关注专家", follow.getText().toString());
		assertEquals(1, rated.getAdapter().getCount()); // 王五's rated consultation
		View r = row(rated, 0);
		assertEquals("王五", text(r, R.id.tv2));
		assertEquals("讲得清楚", text(r, R.id.tv3));
		assertEquals(5f, ((RatingBar) r.findViewById(R.id.indicator_ratingbar)).getRating(), 0);

		follow.performClick();
		Backend.waitFor(() -> follow.getText().toString().equals("已关注"));
		// Following leaves the rated list at one entry, so the follow round-trip reloads that list
		// instead of appending a second copy of it.
		assertEquals(1, rated.getAdapter().getCount()); // reloaded, not appended
		follow.performClick();
		Backend.waitFor(() -> follow.getText().toString().equals("关注专家"));

		// The record count is taken before the phone click so that the wait below can expect
		// exactly one new row in consults.
		int records = Backend.server().table("consults").size();
		d.findViewById(R.id.tv_phone).performClick();
		Intent call = next(d);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent's data is "tel:" followed by the phone number shown in tv4.
		assertEquals("tel:13900000001", call.getDataString());
		Backend.waitFor(() -> Backend.server().table("consults").size() == records + 1);
	}

	@Test
	public void aRatedRecordIsShownAgainOnTheNextOpen() {
		AskExpertsActivity a = openAskExperts();
		AdapterView<?> records = list(a, "View3ListView");
		Backend.waitFor(() -> records.getAdapter().getCount() > 2);
		// The row view itself is clicked rather than the list item, so opening the rating screen
		// relies on a listener the adapter puts on the row.
		row(records, 1).performClick();
		AskView3DetailsActivity rate = Robolectric.buildActivity(AskView3DetailsActivity.class, next(a)).setup().get();
		assertEquals("钱经理", text(rate.getWindow().getDecorView(), R.id.tv1));
		((EditText) rate.findViewById(R.id.et1)).setText("解答及时");
		rate.findViewById(R.id.tv_ok).performClick();
		// With only the first text field filled the OK click shows the toast and the screen stays
		// open; both fields and a rating go in before the second click.
		assertEquals("不能为空!", ShadowToast.getTextOfLatestToast());
		((EditText) rate.findViewById(R.id.et2)).setText("电费疑问 100% 解决");
		((RatingBar) rate.findViewById(R.id.indicator_ratingbar)).setRating(4);
		rate.findViewById(R.id.tv_ok).performClick();
		Backend.waitFor(rate::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		// A fresh screen has to reload the records, so the row's 查看评价 label and the read-only
		// details come from what the server stored.
		AskExpertsActivity again = openAskExperts();
		AdapterView<?> records2 = list(again, "View3ListView");
		Backend.waitFor(() -> records2.getAdapter().getCount() > 2);
		View record = row(records2, 1);
		assertEquals("查看评价", text(record, R.id.tv5));
		record.performClick();
		AskView3DetailsActivity shown = Robolectric.buildActivity(AskView3DetailsActivity.class, next(again)).setup().get();
		assertEquals("解答及时", text(shown.getWindow().getDecorView(), R.id.et1));
		assertEquals("电费疑问 100% 解决", text(shown.getWindow().getDecorView(), R.id.et2));
		assertEquals(4f, ((RatingBar) shown.findViewById(R.id.indicator_ratingbar)).getRating(), 0);
		// In the viewing mode the OK button is hidden, so a rated record cannot be rated a second
		// time.
		assertEquals(View.GONE, shown.findViewById(R.id.tv_ok).getVisibility());
	}

	@Test
	public void callingAnExpertWithoutAPhoneStartsNoCall() {
		// The phone is removed from the third experts row before the details open, so the record
		// that screen loads has no PHONE1 at all.
		Backend.server().table("experts").get(2).remove("PHONE1"); // 孙师傅
		// as the list of a type opens the expert
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AskExpertsDetailsActivity.class)
				.putExtra("id", "3").putExtra("name", "孙师傅");
		AskExpertsDetailsActivity d = Robolectric.buildActivity(AskExpertsDetailsActivity.class, open).setup().get();
		Backend.waitFor(() -> text(d.getWindow().getDecorView(), R.id.tv1).equals("孙师傅"));
		d.findViewById(R.id.tv_phone).performClick();
		// No intent was recorded at all, so the phone click started neither a call nor any other
		// activity.
		assertEquals(null, next(d));
	}
}
