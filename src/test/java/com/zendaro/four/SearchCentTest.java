package com.zendaro.four;

import static com.zendaro.four.ApplicationAtyTest.count;
import static com.zendaro.four.ApplicationAtyTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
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

@RunWith(RobolectricTestRunner.class)
public class SearchCentTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	@Test
	public void searchCentreFindsCoursesByTheirName() {
		SearchCent centre = ApplicationAtyTest.open(R.id.app_seach, SearchCent.class);
		((EditText) centre.findViewById(R.id.et_string)).setText("操作");
		((CheckBox) centre.findViewById(R.id.cb_t_course)).setChecked(true);
		centre.findViewById(R.id.im_search).performClick();
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
				shadowOf(centre).getNextStartedActivity()).setup().get();
		ListView list = result.findViewById(R.id.listview);
		Backend.waitFor(() -> count(list) == 1);
		assertEquals("触电急救操作示例", text(list, 0, R.id.home_course_title));
		Backend.waitFor(() -> ((TextView) result.findViewById(R.id.seach_tv1)).getText().toString().contains("1"));
	}
}
