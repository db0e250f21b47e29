/*
 * Shows the fixed company profile layout under its title, with the return button provided by the
 * base activity.
 */
package com.zendaro.four;

import android.os.Bundle;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActivity;

/**
 * 公司简介
 *
 */
public class CompanyActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setcompany_main);
		setActivityTitle("公司简介");
		setReturnBtn();
	}
}
