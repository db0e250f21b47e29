/*
 * Hosts an ExamView by adding its view to the injected ll_list container and showing it once when
 * the activity is created.
 */
package com.zendaro.codelearning.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zendaro.codelearning.exam.ExamView;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActionBarActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class HotPractice_Activity extends BaseActionBarActivity {

	@ViewInject(id = R.id.ll_list)
	LinearLayout ll_list;

	ExamView examView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_practice_hot_layout);
		setActivityTitle("推荐练习");
		setReturnBtn();
		examView = new ExamView(this);
		ll_list.addView(examView.getView());
		// Unlike HotMeasurement_Activity, nothing here refreshes the view when the activity
		// restarts.
		examView.show();
	}
}
