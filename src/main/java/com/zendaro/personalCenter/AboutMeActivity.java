/*
 * Static screen that shows the personal_aboutme layout with a back button and a title, and nothing
 * else.
 */
package com.zendaro.personalCenter;

import android.os.Bundle;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActivity;

// 关于我们
public class AboutMeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As on the other screens here, the animation type is set before super.onCreate runs.
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_aboutme);
		setReturnBtn();
		setActivityTitle("关于我们");
	}
}
