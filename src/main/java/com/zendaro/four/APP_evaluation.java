/*
 * Hosts an EvaluationView on the test_main layout under the title 评价中心. onCreate creates the view
 * with this activity, adds its root full-size to mainLayout and only then calls show(). onDestroy
 * passes the teardown to the view before the activity's own.
 */
package com.zendaro.four;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.EvaluationView;
import com.zendaro.util.view.BaseActionBarActivity;

public class APP_evaluation extends BaseActionBarActivity {
	private LinearLayout mainLayout;
	private EvaluationView evaluationView;
	private View evaluationView_View;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		setReturnBtn();
		setActivityTitle("评价中心");
		this.mainLayout = (LinearLayout) this.findViewById(R.id.mainLayout);
		this.evaluationView =new EvaluationView(APP_evaluation.this);
		this.evaluationView_View =  evaluationView.getView();
		this.mainLayout.addView(evaluationView_View, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		evaluationView.show();
	}

	@Override
	protected void onDestroy() {
		// evaluationView is set only in onCreate, so this relies on onCreate having completed.
		evaluationView.onDestroy();
		super.onDestroy();
	}

}
