/*
 * Hosts a VoteView on the shared test_main layout under the title 调研中心, in the same order as the
 * evaluation screen: create the view, add its root to mainLayout at full size, then call show().
 */
package com.zendaro.four;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.VoteView;
import com.zendaro.util.view.BaseActionBarActivity;

/**
 * 调研管理
 * 
 */
public class APP_research extends BaseActionBarActivity {
	private LinearLayout mainLayout;
	private VoteView voteView;
	private View voteView_View;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		setReturnBtn();
		setActivityTitle("调研中心");
		this.mainLayout = (LinearLayout) this.findViewById(R.id.mainLayout);
		this.voteView =new VoteView(APP_research.this);
		this.voteView_View =  voteView.getView();
		// The addView(View, int, int) overload takes width and height directly instead of a
		// LayoutParams object.
		this.mainLayout.addView(voteView_View, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		voteView.show();

	}
}
