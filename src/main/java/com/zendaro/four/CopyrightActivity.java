package com.zendaro.four;

import android.os.Bundle;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActivity;

/**
 * 版权说明
 *
 */
public class CopyrightActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setcopyright_main);
		setActivityTitle("版权说明");
		setReturnBtn();
	}
}
