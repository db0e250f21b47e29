/*
 * Shows one test list inside mainLayout, chosen by the "state" extra, with the "name" extra as the
 * title and a return button. State "0" builds an ExamView, "1" a RealExamView with type 2, and "2"
 * a VoteView. Each is shown at once; any other value adds a plain empty View. onTabActivityResult
 * refreshes a view by request code, and a receiver registered in onCreate is removed in onDestroy.
 */
package com.zendaro.four;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning.exam.ExamView;
import com.zendaro.codelearning_kunming.OnTabActivityResultListener;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.RealExamView;
import com.zendaro.test.VoteView;
import com.zendaro.util.view.BaseActionBarActivity;

public class Measurement_ClassificationAty extends BaseActionBarActivity 
	implements OnTabActivityResultListener{
	private BroadcastReceiver br;
	private LinearLayout mainLayout;
	String state;
	String name;
	private ExamView examView;
	private RealExamView realExamView;
	private VoteView voteView;
	/**
	 * Static, and each new instance overwrites it with its own "id" extra.
	 */
	public static String id = new String();
	public static final int REQUEST_CODE1 = 0;
	public static final int REQUEST_CODE2 = 1;
	public static final int REQUEST_CODE3 = 3;
	public static final int REQUEST_CODE4 = 4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.measurement_classification);
		Intent intent = getIntent();
		// The starting intent must carry extras with a "state" string. A null bundle or a null
		// state throws NullPointerException below.
		Bundle bundle = intent.getExtras();
		state = bundle.getString("state");
		System.out.println("state:" + state);
		id = bundle.getString("id");
		name = bundle.getString("name");
		setActivityTitle(name);
		setReturnBtn();
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.zendaro.examHaveDoneChanged");

		br = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		registerReceiver(br, myIntentFilter);


		// Added unchanged when state is none of "0", "1" or "2".
		View view = new View(this);
		if (state.equals("0")) {
			examView = new ExamView(this);
			view = examView.getView();
			examView.show();
		} else if (state.equals("1")) {
			realExamView = new RealExamView(this, 2);
			view = realExamView.getView();
			realExamView.show();
		} else if (state.equals("2")) {
			voteView = new VoteView(this);
			view = voteView.getView();
			voteView.show();
		}
		mainLayout.addView(view);
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v("MeasurementCenter", "arg0-->" + requestCode + " arg1-->" + resultCode);
		// Only the view built for state exists, so the request code must match it. Example: with
		// state "2", only code 3 reaches a created view.
		switch (requestCode) {
		case MeasurementCenter.REQUEST_CODE2:
			realExamView.refresh();
			break;
		case REQUEST_CODE3:
			voteView.refresh();
			break;
		case REQUEST_CODE4:
			examView.refresh();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTabOnResume() {
		
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(br);
		super.onDestroy();
	}

}
