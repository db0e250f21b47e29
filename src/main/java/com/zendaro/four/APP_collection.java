/*
 * Shows either the course favourites list or, when the launching intent sets isStudyLog, the study
 * record list. onCreate builds a CourseViewFavarite in the matching mode, shows it and places its
 * view full-size inside the main linear layout. For as long as the activity lives, a broadcast
 * receiver for the "com.nordevan.startDownloadAnim" action adds one new hidden image view to the
 * frame layout on every broadcast.
 */
package com.zendaro.four;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.CourseViewFavarite;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏Activity
 * 
 */
public class APP_collection extends BaseActivity {
	private LinearLayout mainView;
	private View viewFavarite;

	private CourseViewFavarite courseViewFavarite;
	/**
	 * This screen's frame; broadcasts add their images to it.
	 */
	private FrameLayout parentLayout;

	private PullListView courseListView;
	List<CourseInfo> courseList = new ArrayList<CourseInfo>();

	CourseListAdapter courseAdapter;
	private BroadcastReceiver br;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collection);
		this.mainView = (LinearLayout) this.findViewById(R.id.coll_mainView);
		parentLayout = (FrameLayout) this
				.findViewById(R.id.coll_parentLayout);
		this.courseListView = (PullListView) this
				.findViewById(R.id.coll_courseListView);

		initBroadCast();// 监听，开启图像移动动画

		setReturnBtn();

		// The extra defaults to false, so a launch without it shows the favourites variant.
		boolean isStudyLog = getIntent()
				.getBooleanExtra("isStudyLog", false);// 是否是学习日志
		if (isStudyLog) {
			setActivityTitle("学习档案");
			// The two-argument constructor with true is used for the study record screen; the
			// one-argument form below is used for favourites, and each title is set to match.
			this.courseViewFavarite = new CourseViewFavarite(this, true);
		} else {
			setActivityTitle("课程收藏");
			this.courseViewFavarite = new CourseViewFavarite(this);
		}

		this.viewFavarite = this.courseViewFavarite.getView();
		this.viewFavarite.setVisibility(View.VISIBLE);
		this.courseViewFavarite.show();
		// TableLayout.LayoutParams extends LinearLayout.LayoutParams, so the linear parent accepts
		// it and the view fills both directions.
		this.mainView.addView(this.viewFavarite, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
	}

	private void initBroadCast() {
		this.br = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				startDownLoadAnim(intent);
			}
		};
		// Registered in onCreate and released in onDestroy().
		this.registerReceiver(br, new IntentFilter(
				"com.nordevan.startDownloadAnim"));
	}

	/**
	 * Runs once per broadcast, and each call adds a fresh ImageView, so repeated broadcasts leave
	 * several images in parentLayout; this class never removes them.
	 */
	private void startDownLoadAnim(Intent intent) {
		ImageView dlImg = new ImageView(this);
		dlImg.setImageResource(R.drawable.home_list_ico_loading_norm);
		dlImg.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// GONE keeps the image out of layout and drawing until its visibility is changed.
		dlImg.setVisibility(View.GONE);
		parentLayout.addView(dlImg);

	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in initBroadCast().
		this.unregisterReceiver(br);
		super.onDestroy();
	}

}
