/*
 * Shows all courses of one learning category by embedding a CourseViewAll view in the layout; the
 * category comes from the id passed in the launching intent. It sets the shared
 * LearningCenter.typeid to "1" on create and again on every resume, so that value is restored
 * whenever this screen returns to the front.
 */
package com.zendaro.four.classification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.Helper;
import com.zendaro.course.CourseViewAll;
import com.zendaro.four.LearningCenter;
import com.zendaro.util.view.BaseActionBarActivity;

public class Learning_ClassificationAty extends BaseActionBarActivity {

	private LinearLayout mainView;
	private View viewAll;
	private CourseViewAll courseViewAll;
	private FrameLayout parentLayout;
	private BroadcastReceiver br;

	/**
	 * Static, so it holds the id of the most recently created instance.
	 */
	public static String id = new String();
	String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_classification_main);
		LearningCenter.typeid = "1";
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		id = bundle.getString("id");
		name = bundle.getString("name");
		setActivityTitle(name);
		setReturnBtn();
		initBroadCast();
		mainView = (LinearLayout) findViewById(R.id.cf_mainView);
		parentLayout = (FrameLayout) findViewById(R.id.cf_parentLayout);
		// The string id is converted with Helper.strToInt, with 0 given as the fallback value.
		courseViewAll = new CourseViewAll(this, 6, Helper.strToInt(id, 0));
		viewAll = courseViewAll.getView();
		mainView.addView(viewAll);
		courseViewAll.show();
	}

	private void initBroadCast() {
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(br, new IntentFilter("com.nordevan.startDownloadAnim"));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LearningCenter.typeid="1";
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(br);
		super.onDestroy();
	}
}
