/*
 * Robolectric tests of the news screens. Each test builds one activity with the extras its
 * launcher would pass, waits for the backend's data to reach the screen, then checks the rows it
 * shows. The @Before step starts the test backend on the application and signs in user 1 through
 * MainTabActivityTest's helper, so it must run before any screen is built. The category screen,
 * project screen, news search and CMS index are each built afresh, so no test depends on another's
 * screen state.
 */
package com.zendaro.four;

import static com.zendaro.testsupport.Lists.count;
import static com.zendaro.testsupport.Lists.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendaro.cms.CMSIndex;
import com.zendaro.codelearning.home.lunbo.ViewFlow;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.classification.Information_ClassificationAty;
import com.zendaro.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsCentreTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void categoryShowsItsNewsUnderTheCarousel() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Information_ClassificationAty.class).putExtra("id", "1")
				.putExtra("name", "公司要闻");
		Information_ClassificationAty screen = Robolectric.buildActivity(Information_ClassificationAty.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.inforListView);
		// Rows arrive asynchronously, so the test waits for the full count of 4 before reading row
		// 0 and row 3, the last one.
		Backend.waitFor(() -> count(list) == 4);
		assertEquals("公司召开2024年安全生产工作会议", text(list, 0, R.id.newslist_item_title));
		assertEquals("新员工入职培训班开班", text(list, 3, R.id.newslist_item_title));
		// The carousel above the list is checked only after the list has loaded, and it must hold
		// three views.
		ViewFlow carousel = screen.findViewById(R.id.viewflow);
		assertEquals(3, carousel.getViewsCount());
	}

	@Test
	public void projectShowsTheNewsOfItsCategory() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Infor_ProjectAty.class).putExtra("newsid", "21")
				.putExtra("title", "安全通报");
		Infor_ProjectAty screen = Robolectric.buildActivity(Infor_ProjectAty.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.infor_project_ListView);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("迎峰度夏保供电动员部署", text(list, 0, R.id.tv_title));
		assertEquals("安全知识网络答题活动通知", text(list, 1, R.id.tv_title));
	}

	@Test
	public void newsSearchShowsTheNewsWhoseTitleHoldsTheTag() {
		// Only the tag extra is passed; the two expected rows are the news whose titles contain
		// it, and row 1 is checked by title.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity02.class).putExtra("sTag", "安全");
		SearchResultActivity02 screen = Robolectric.buildActivity(SearchResultActivity02.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 2);
		assertEquals("安全知识网络答题活动通知", text(list, 1, R.id.newslist_item_title));
	}

	@Test
	public void cmsIndexShowsTheNewsTypesFromTheServerSettingAsTabs() {
		CMSIndex screen = Robolectric.buildActivity(CMSIndex.class).setup().get();
		assertEquals("资讯中心", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
		FrameLayout tabs = screen.findViewById(R.id.FrameLayout2);
		// The tabs are built only once the server setting arrives, as one child of this frame that
		// wraps a RadioGroup; waiting for that child keeps the next line from reading a group that
		// does not exist yet.
		Backend.waitFor(() -> tabs.getChildCount() == 1);
		RadioGroup group = (RadioGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
		// Two buttons are expected, and the second carries the second news type's name.
		assertEquals(2, group.getChildCount());
		assertEquals("安全生产", ((RadioButton) group.getChildAt(1)).getText().toString());
	}
}
