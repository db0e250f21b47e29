package com.zendaro.codelearning.assistant.askexperts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		center.findViewById(R.id.ll3).performClick();
		return Robolectric.buildActivity(AskExpertsActivity.class, next(center)).setup().get();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** the row at position (headers counted) of a list or grid, as its adapter makes it */
	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** one of the screen's lists (its pages are ViewPager pages that may not be laid out) */
	static AdapterView<?> list(AskExpertsActivity a, String field) {
		return ReflectionHelpers.getField(a, field);
	}

	@Test
	public void browseRecommendedTypesActiveFollowedAndRecords() {
		AskExpertsActivity a = openAskExperts();
		AdapterView<?> recommended = list(a, "View1ListView1"), types = list(a, "View1ListView2"), active = list(a, "View1ListView3");
		AdapterView<?> followed = list(a, "View2ListView"), records = list(a, "View3ListView");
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
		search.findViewById(R.id.tv_search).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.search_et_input)).setText("营销");
		search.findViewById(R.id.tv_search).performClick();
		Backend.waitFor(() -> list.getAdapter().getCount() > 2);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("钱经理", text(row(list, 1), R.id.tv2));
		list.performItemClick(row(list, 1), 1, 0);
		assertEquals("2", next(search).getStringExtra("id"));

		((EditText) search.findViewById(R.id.search_et_input)).setText("无此人");
		search.findViewById(R.id.tv_search).performClick();
		Backend.waitFor(() -> "没有搜索数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, list.getAdapter().getCount());
	}
}
