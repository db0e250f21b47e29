/*
 * Tests the measurement centre and two pages reached from it: a questionnaire category and the
 * news category tree. rowsOf counts rows by adapter class anywhere in a view tree, so the pager's
 * pages can be checked without knowing their child order. Each test waits for backend data, and
 * the questionnaire test seeds a done paper so its row starts nothing when clicked. It then
 * destroys the page to check that its receiver is unregistered.
 */
package com.zendaro.four;

import static com.zendaro.test.ExamActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.classification.FollowActivity;
import com.zendaro.test.ExamAdapter;
import com.zendaro.test.RealExamAdapter;
import com.zendaro.test.VoteAdapter;
import com.zendaro.testsupport.Backend;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeasurementCenterTest {
	@Before
	public void logIn() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
	}

	/** the list under the view whose adapter is of the given class (0 rows while there is none) */
	static int rowsOf(View v, Class<?> adapter) {
		// At a ListView the search stops: a HeaderViewListAdapter, which a list uses when it has
		// headers or footers, is unwrapped, and the rows count only if the inner adapter is of the
		// given class. A list inside a ListView is therefore never reached.
		if (v instanceof ListView) {
			Adapter a = ((ListView) v).getAdapter();
			if (a instanceof HeaderViewListAdapter)
				a = ((HeaderViewListAdapter) a).getWrappedAdapter();
			return adapter.isInstance(a) ? rows((ListView) v) : 0;
		}
		// Other groups sum their children; for example, a pager holding one list with 2 real-exam
		// rows and one with 3 practice rows gives 2 for RealExamAdapter and 3 for ExamAdapter.
		int n = 0;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				n += rowsOf(((ViewGroup) v).getChildAt(i), adapter);
		return n;
	}

	@Test
	public void measurementCentreShowsMyExamsPracticeAndQuestionnairesByTab() {
		MeasurementCenter screen = Robolectric.buildActivity(MeasurementCenter.class).setup().get();
		View pager = screen.findViewById(R.id.viewpager);
		Backend.waitFor(() -> rowsOf(pager, RealExamAdapter.class) == 2);
		// Each tab click brings up a page whose list uses a different adapter: 2 exams, 3 practice
		// papers and 2 questionnaires.
		screen.findViewById(R.id.tv_class_text2).performClick();
		Backend.waitFor(() -> rowsOf(pager, ExamAdapter.class) == 3);
		screen.findViewById(R.id.tv_class_text3).performClick();
		Backend.waitFor(() -> rowsOf(pager, VoteAdapter.class) == 2);
	}

	@Test
	public void categoryPageShowsItsQuestionnaires() {
		// A paper log for paper 22 and user 1 marks that questionnaire as done before the page
		// loads.
		Backend.server().table("paperLogs").add(new HashMap<>(Map.of("VotePaperID", "22", "userID", "1")));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Measurement_ClassificationAty.class).putExtra("state", "2")
				.putExtra("id", "1").putExtra("name", "问卷调查");
		ActivityController<Measurement_ClassificationAty> opened = Robolectric.buildActivity(Measurement_ClassificationAty.class, intent).setup();
		Measurement_ClassificationAty screen = opened.get();
		assertEquals("问卷调查", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		Backend.waitFor(() -> rowsOf(screen.findViewById(R.id.mainLayout), VoteAdapter.class) == 2);
		ListView list = screen.findViewById(R.id.listview);
		Adapter votes = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Binding row 1 into row 0's recycled view and clicking it must start no activity, so the
		// click follows the row's own data and not what the view was first bound to.
		votes.getView(1, votes.getView(0, null, list), list).performClick(); // the done one, in the other's row view
		assertNull(shadowOf(screen).getNextStartedActivity());
		opened.destroy();
		// After destroy, no receiver for the exam-change action may stay registered.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.zendaro.examHaveDoneChanged")));
	}

	@Test
	public void followShowsTheNewsCategoriesWithTheirSubcategories() {
		FollowActivity screen = Robolectric.buildActivity(FollowActivity.class).setup().get();
		ExpandableListView tree = screen.findViewById(R.id.expandableListView);
		Backend.waitFor(() -> tree.getExpandableListAdapter() != null);
		assertEquals(2, tree.getExpandableListAdapter().getGroupCount());
		View group = tree.getExpandableListAdapter().getGroupView(1, false, null, tree);
		assertEquals("安全生产", ((TextView) group).getText().toString());
		// Group 1's third child is read straight from the adapter, built fresh without a
		// convertView.
		View child = tree.getExpandableListAdapter().getChildView(1, 2, true, null, tree);
		assertEquals("事故案例", ((TextView) child).getText().toString());
	}
}
