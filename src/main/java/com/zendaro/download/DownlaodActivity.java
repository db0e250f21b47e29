/*
 * Shows downloaded items as four swipe pages (courses, question banks, assessments and topics)
 * with a tab strip bound to the pager. All four page views are built in onCreate. Only the course
 * and topic pages are then started, and the course page is stopped in onDestroy.
 */
package com.zendaro.download;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.CustonTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 */
public class DownlaodActivity extends BaseActionBarActivity {

	List<View> mlist;
	private DownLoadCourseActivity downLoadCourse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_list);
		setReturnBtn();
		setActivityTitle("我的下载");
		mlist = new ArrayList<View>();
		// 课程、题库、测评、话题
		View courseView = LayoutInflater.from(this).inflate(R.layout.listview, null);
		downLoadCourse = new DownLoadCourseActivity(courseView, this);
		TopicStudyTab1 topic = new TopicStudyTab1(this);
		// Pages are added in the same order as the titles passed to the tab strip below: course,
		// bank, assessment, topic.
		mlist.add(courseView);
		mlist.add(new ExamDownloaded(this).getView());
		mlist.add(new RealExamDownloaded(this).getView());
		mlist.add(topic.getview());
		ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
		viewpager.setAdapter(new MyViewPagerAdapter(mlist));
		CustonTabLayout tabIndicator = (CustonTabLayout) findViewById(R.id.tab_indicator);
		tabIndicator.setTitles("课程", "题库", "测评", "话题");
		tabIndicator.setViewPage(viewpager);
		// The course page gets the title TextView from this layout when it starts.
		downLoadCourse.Start((TextView) findViewById(R.id.title));
		// "3" is the same value TopicStudyActivity2 passes for its third tab.
		topic.Start("3");
	}

	@Override
	protected void onDestroy() {
		// Stops the course page before the activity's own teardown runs.
		downLoadCourse.Stop();
		super.onDestroy();
	}
}
