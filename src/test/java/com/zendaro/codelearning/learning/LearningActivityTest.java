/*
 * Robolectric tests of the learning tab: courses by channel, the category filter, the channel
 * editor, the training centre, practice papers and exams. Setup builds MainTabActivity, takes the
 * intent its learning tab holds and builds LearningActivity from it, so the screen starts as the
 * tab would start it. The course, practice and training pagers are read through static fields of
 * their view classes, which are filled only once those views have loaded. Most checks therefore
 * wait on Backend.waitFor until the backend's answers have shown up. Requests for a result made
 * inside the tab are read from the shadow of MainTabActivity.mcontext, and the channel editor's
 * result is handed back by calling onTabActivityResult directly.
 */
package com.zendaro.codelearning.learning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.exam.ExamDetailActivity;
import com.zendaro.codelearning.learning.traning.ClassCenter;
import com.zendaro.codelearning.learning.traning.TrainClassDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.MainTabActivityTest;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.view.MyGridView;
import com.zendaro.test.RealExamDetailActivity;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.testsupport.Backend;
import com.zendaro.util.view.PullListView;

import com.nordevan.sdk.util.DBStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LearningActivityTest {
	/**
	 * The learning screen, built fresh for each test by open.
	 */
	private LearningActivity learning;

	@Before
	public void open() {
		Backend.start(RuntimeEnvironment.getApplication());
		MainTabActivityTest.logIn(1, "zhangsan", "张三");
		Robolectric.buildActivity(MainTabActivity.class).setup();
		// getSpecByTag finds the tab registered under that tag, and getContentAsIntent returns the
		// intent that tab would launch.
		Intent tab = shadowOf(shadowOf(MainTabActivity.tabHost).getSpecByTag("学习")).getContentAsIntent();
		learning = Robolectric.buildActivity(LearningActivity.class, tab).setup().get();
	}

	@Test
	public void coursesByMyChannelsPageAndOpen() {
		// Both conditions are needed: the static pager stays null until the course view sets it,
		// and its four pages arrive later. The channel strip's views carry ids counting up from
		// 1000 in display order, so 1000 is the label, 1001 and 1002 the types, and 1003 the
		// filter page.
		Backend.waitFor(() -> Learning_CourseView.view1_mViewPager != null && pages().size() == 4);
		// my channels: the label 看示例, the types 安全生产 and 营销服务, then the filter
		assertEquals("看示例", ((TextView) learning.findViewById(1000)).getText().toString());
		assertEquals("营销服务", ((TextView) learning.findViewById(1002)).getText().toString());
		ListView first = list(0);
		Backend.waitFor(() -> titles(first).size() == 2);
		assertEquals("[电能计量装置接线示例, 触电急救操作示例]", titles(first).toString());

		// Clicking the view with id 1001 switches to page 1, whose list loads its own courses.
		learning.findViewById(1001).performClick();
		ListView safety = list(1);
		Backend.waitFor(() -> titles(safety).size() == 1);
		assertEquals("安全生产法律法规解读", titles(safety).get(0));

		// the filter page: every course, five a page
		learning.findViewById(1003).performClick();
		// The footer click fetches a second page holding one course, after which the load-more
		// view is expected to be hidden.
		ListView all = list(3);
		Backend.waitFor(() -> titles(all).size() == 5);
		moreOf(all).performClick();
		Backend.waitFor(() -> titles(all).size() == 6);
		assertEquals(View.GONE, moreOf(all).getVisibility());

		// With one header at position 0, adapter position 1 is the safety list's only course. Its
		// click starts the course detail with the course id, the video address on the test server
		// and mode 0.
		titleView(safety, 1).performClick();
		Intent detail = shadowOf(learning).getNextStartedActivity();
		assertEquals(HomeCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("id"));
		assertEquals(Backend.server().address() + "/files/video.mp4", detail.getStringExtra("url"));
		assertEquals("0", detail.getStringExtra("mode"));
	}

	@Test
	public void categoryFilterPicksTheFilterPagesCourses() {
		Backend.waitFor(() -> Learning_CourseView.view1_mViewPager != null && pages().size() == 4);
		// The classify button opens a popup window; Robolectric records the latest one on the
		// application's shadow, which is where its content view comes from.
		learning.findViewById(R.id.tv_classify).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		RecyclerView rows = (RecyclerView) popup.findViewById(R.id.rv_content);
		Backend.waitFor(() -> tags(rows, 0).getChildCount() == 3); // 安全生产, 运维检修, 营销服务
		// Child 2 of the first row's tags is the third tag; choosing it and confirming leaves the
		// filter page with only that category's courses, here one.
		tags(rows, 0).getChildAt(2).findViewById(R.id.tv_tag).performClick();
		popup.findViewById(R.id.tv_sure).performClick();
		ListView filtered = list(3);
		Backend.waitFor(() -> titles(filtered).size() == 1);
		assertEquals("优质服务礼仪规范", titles(filtered).get(0));
	}

	@Test
	public void editedChannelsAreSavedAndShownOnTheNextOpen() {
		ChannelActivity channels = editChannels();
		DragGrid grid = (DragGrid) channels.findViewById(R.id.userGridView);
		channels.findViewById(R.id.tv_right).performClick(); // 编辑
		grid.performItemClick(grid.getChildAt(0), 0, 0); // 看示例 leaves
		// idle moves the main looper on by a second, so work posted by the removal has run before
		// the menu is read.
		idle();
		ListView menu = (ListView) channels.findViewById(R.id.listView); // 全部, 看示例, 找方法, 安全生产, 运维检修, 营销服务
		// getChildAt indexes only the rows on screen, so adapter position 2 is shifted by the
		// first visible position to find its child view.
		menu.getChildAt(2 - menu.getFirstVisiblePosition()).performClick(); // 找方法 joins at the end
		idle();
		// drag 营销服务 onto the first place
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 0);
		// The long click starts a drag of grid child 1, which is 营销服务 once the first channel has
		// left. The move and the up both land 5 pixels inside the first cell, so the drop falls on
		// place 0.
		View first = grid.getChildAt(0);
		grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, first.getLeft() + 5, first.getTop() + 5, 0));
		grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, first.getLeft() + 5, first.getTop() + 5, 0));
		channels.findViewById(R.id.tv_right).performClick(); // 完成: saved
		// The editor began with three channels, lost one and gained one, so three rows are saved,
		// in the grid order 营销服务, 安全生产, 找方法.
		Backend.waitFor(() -> Backend.server().table("channels").size() == 3);
		assertEquals(Activity.RESULT_OK, shadowOf(channels).getResultCode());

		// The result is passed with request code 101, the code editChannels checked the editor was
		// started with.
		learning.onTabActivityResult(101, Activity.RESULT_OK, shadowOf(channels).getResultIntent());
		// labels first, then types
		Backend.waitFor(() -> "找方法".equals(((TextView) learning.findViewById(1000)).getText().toString()));
		assertEquals("营销服务", ((TextView) learning.findViewById(1001)).getText().toString());
		assertEquals("安全生产", ((TextView) learning.findViewById(1002)).getText().toString());
		assertEquals(1, ((ViewGroup) learning.findViewById(R.id.linearLayout2)).getChildCount()); // practice built once
		// The activity this click starts is read from the editor's own shadow.
		menu.getAdapter().getView(1, null, menu).performClick(); // saved: 看示例 opens, not joins
		assertEquals("111", shadowOf(channels).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void aChannelOpensOnItsOwn() {
		ChannelActivity channels = editChannels();
		ListView menu = (ListView) channels.findViewById(R.id.listView);
		// Counting 全部 as position 0, position 5 of the menu is the sixth entry; its click opens
		// the single-channel screen with channel id 3 and tag 0.
		menu.getAdapter().getView(5, null, menu).performClick(); // 营销服务
		Intent single = shadowOf(channels).getNextStartedActivity();
		assertEquals(Learning_SingleViewActivity.class.getName(), single.getComponent().getClassName());
		assertEquals("3", single.getStringExtra("id"));
		assertEquals("0", single.getStringExtra("tag"));
		Learning_SingleViewActivity page = Robolectric.buildActivity(Learning_SingleViewActivity.class, single).setup().get();
		assertEquals("营销服务", ((TextView) page.findViewById(R.id.title)).getText().toString());
		ListView list = (ListView) page.findViewById(R.id.courseListView);
		Backend.waitFor(() -> titles(list).size() == 1);
		assertEquals("优质服务礼仪规范", titles(list).get(0));
	}

	@Test
	public void myTrainingsAndTrainingsOpenForSignUp() {
		// The fourth top button shows the training centre; its pager pages hold a grid of the
		// user's trainings and a pull list of trainings open for sign-up.
		learning.findViewById(R.id.ll_home_top4).performClick();
		AbsListView mine = trainingList(MyGridView.class);
		learning.findViewById(R.id.tv_class_text3).performClick(); // 报名管理
		AbsListView open = trainingList(PullListView.class);
		// One own training and three open ones are expected; both lists fill from the backend, so
		// both counts are awaited together.
		Backend.waitFor(() -> trainings(mine).size() == 1 && trainings(open).size() == 3);
		assertEquals("[安全生产管理人员培训班]", trainings(mine).toString());
		assertEquals("[2024年配电运维技能提升培训班, 新员工入职培训班, 营销服务礼仪培训班]", trainings(open).toString());
		learning.findViewById(R.id.tv_class_text2).performClick(); // 历史培训: earlier years' in the third grid
		assertEquals(View.VISIBLE, learning.findViewById(R.id.point_2).getVisibility());
		// The history grid is found on the pager by its own id rather than through trainingList.
		AbsListView history = (AbsListView) ClassCenter.viewpager.findViewById(R.id.gridview3);
		Backend.waitFor(() -> trainings(history).size() == 1);
		assertEquals("[安全生产管理人员培训班]", trainings(history).toString());

		// The grid has no header, so position 0 is the first training, and a null view is enough
		// for performItemClick. An own training opens the detail with isapply false.
		mine.performItemClick(null, 0, 0);
		Intent detail = shadowOf(learning).getNextStartedActivity();
		assertEquals(TrainClassDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("404", detail.getStringExtra("id"));
		assertEquals("false", detail.getStringExtra("isapply"));
		open.performItemClick(null, 1, 0); // under the pull header
		// Sign-up is started for a result with request code 104, and the request is recorded on
		// the tab host's shadow, not on the learning screen's.
		ShadowActivity.IntentForResult signUp = shadowOf(MainTabActivity.mcontext).getNextStartedActivityForResult();
		assertEquals(104, signUp.requestCode);
		assertEquals("401", signUp.intent.getStringExtra("id"));
		assertEquals("true", signUp.intent.getStringExtra("isapply"));
	}

	@Test
	public void practicePapersByChannelDownloadAndOpenOffline() {
		// The second top button shows the practice view; its pager holds two channel pages and the
		// filter page, three in all.
		learning.findViewById(R.id.ll_home_top2).performClick();
		Backend.waitFor(() -> Learning_PracticeView.view1_mViewPager != null
				&& ((Learning_PracticeView.MyPagerAdapter) Learning_PracticeView.view1_mViewPager.getAdapter()).mListViews.size() == 3);
		// my practice channels 安全生产, 运维检修, then the filter
		ListView safety = (ListView) ((Learning_PracticeView.MyPagerAdapter) Learning_PracticeView.view1_mViewPager.getAdapter())
				.mListViews.get(0).findViewById(R.id.courseListView);
		Backend.waitFor(() -> safety.getAdapter() != null && safety.getAdapter().getCount() == 3); // header, 安全工作规程练习（一）, footer
		View row = titleView(safety, 1);
		assertEquals("安全工作规程练习（一）", ((TextView) row.findViewById(R.id.Title)).getText().toString());
		TextView download = (TextView) row.findViewById(R.id.download);
		assertEquals("下载", download.getText().toString());
		// The download stores the paper's questions in a table named after paper id 301, and the
		// button label changes from download to delete once it is done.
		download.performClick();
		Backend.waitFor(() -> "删除".equals(download.getText().toString()));
		Backend.waitFor(() -> DBStore.readAll(DS_Exam_detail_ques.class, "table_offline_ques_detail301").size() == 3);

		// With the offline copy in place, tapping the row starts ExamDetailActivity directly, with
		// the DS_Exam for paper 301 as a serializable extra.
		row.performClick(); // the offline copy opens
		Intent practice = shadowOf(learning).getNextStartedActivity();
		assertEquals(ExamDetailActivity.class.getName(), practice.getComponent().getClassName());
		assertEquals(301, ((DS_Exam) practice.getSerializableExtra("exam")).getEXAMPAPERID());
	}

	@Test
	public void examsListAndOpen() {
		learning.findViewById(R.id.ll_home_top3).performClick();
		ListView exams = (ListView) learning.findViewById(R.id.linearLayout3).findViewById(R.id.listview);
		Backend.waitFor(() -> exams.getAdapter() != null && exams.getAdapter().getCount() == 4); // header, 2 exams, footer
		View row = titleView(exams, 1);
		assertEquals("2024年安全规程考试", ((TextView) row.findViewById(R.id.Title)).getText().toString());
		assertEquals("未做", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

		row.performClick(); // no offline copy: its questions are fetched first
		// The exam starts from the tab host only after the fetch. The test first peeks, which
		// leaves the entry queued, then takes it; request code 103 and paper 311 are expected, and
		// the three fetched questions sit in the temp table for 311.
		Backend.waitFor(() -> shadowOf(MainTabActivity.mcontext).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult exam = shadowOf(MainTabActivity.mcontext).getNextStartedActivityForResult();
		assertEquals(103, exam.requestCode);
		assertEquals(RealExamDetailActivity.class.getName(), exam.intent.getComponent().getClassName());
		assertEquals(311, ((DS_Exam) exam.intent.getSerializableExtra("exam")).getEXAMPAPERID());
		assertEquals(3, DBStore.readAll(DS_Exam_detail_ques.class, "table_offline_ques_detail_temp311").size());
	}

	/** the training centre's list of that kind */
	private AbsListView trainingList(Class<? extends AbsListView> kind) {
		// Idling the main looper first lets the pager create its pages. Each page is searched for
		// a view with id listview, and the first of the wanted class is returned; if none is
		// found, the test fails.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < ClassCenter.viewpager.getChildCount(); i++) {
			View list = ClassCenter.viewpager.getChildAt(i).findViewById(R.id.listview);
			if (kind.isInstance(list))
				return (AbsListView) list;
		}
		throw new AssertionError("no " + kind);
	}

	/**
	 * Reads each data row's course name through the adapter. Only a ListView has header and footer
	 * counts; for a grid both stay 0, so every position is read. Example: a ListView with one
	 * header, three trainings and one footer has count 5, and positions 1 to 3 are read.
	 */
	static List<String> trainings(AbsListView list) {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
		int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
		for (int i = headers; i < adapter.getCount() - footers; i++)
			names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.courseName)).getText().toString());
		return names;
	}

	/** opens the course channels' editor as the course tab does */
	private ChannelActivity editChannels() {
		// The editor is started for a result with code 101 through the tab host. It is built
		// visible, so its grid and menu have child views to click and drag.
		Backend.waitFor(() -> Learning_CourseView.view1_mViewPager != null && pages().size() == 4);
		learning.findViewById(R.id.iv_classify).performClick();
		ShadowActivity.IntentForResult edit = shadowOf(MainTabActivity.mcontext).getNextStartedActivityForResult();
		assertEquals(101, edit.requestCode);
		return Robolectric.buildActivity(ChannelActivity.class, edit.intent).setup().visible().get();
	}

	static void idle() {
		// Runs the main looper's clock forward one second, running any task posted with a delay
		// inside that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** the tags of the popup's row, laid out */
	static RecyclerView tags(RecyclerView rows, int row) {
		// RecyclerView makes child views only once it is laid out, so the rows, and then the
		// chosen row's tag list, are measured and laid out first. If the row does not exist yet,
		// the outer list is returned; for row 0 it then has no children, so a wait on its child
		// count keeps polling.
		layOut(rows);
		if (rows.getChildCount() <= row)
			return rows;
		RecyclerView tags = (RecyclerView) rows.getChildAt(row).findViewById(R.id.rv_tag);
		layOut(tags);
		return tags;
	}

	static void layOut(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		v.layout(0, 0, 1080, v.getMeasuredHeight());
	}

	@SuppressWarnings("unchecked")
	static List<View> pages() {
		// Learning_CourseView sets this static pager; its adapter's mListViews holds the page
		// views in order, four once the course tab has loaded.
		return ((Learning_CourseView.MyPagerAdapter) Learning_CourseView.view1_mViewPager.getAdapter()).mListViews;
	}

	static ListView list(int page) {
		return (ListView) pages().get(page).findViewById(R.id.courseListView);
	}

	/** the footer's "load more" */
	static View moreOf(ListView list) {
		// The footer is the last adapter position, and its first child is the load-more view,
		// which the tests expect to hide after the last page.
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	static View titleView(ListView list, int position) {
		// Builds the row fresh from the adapter instead of taking the child on screen, so rows
		// outside the visible area can still be read and clicked.
		return list.getAdapter().getView(position, null, list);
	}

	/** the titles of the list's rows, headers and footers left out */
	static List<String> titles(ListView list) {
		// Positions run from the header count up to the count minus the footer count; with one
		// header, two courses and one footer, that is positions 1 and 2.
		List<String> titles = new ArrayList<>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			titles.add(((TextView) titleView(list, i).findViewById(R.id.home_course_title)).getText().toString());
		return titles;
	}
}
