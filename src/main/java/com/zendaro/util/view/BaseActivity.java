/*
 * Header helpers for activities without the popup header: a back button with either a default or a
 * custom action, a right icon with a click listener, and a title text. Each method looks its view
 * up again on every call, so they can run in any order once the content view is set.
 */
package com.zendaro.util.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

/**
 * 没有actionbar的基类，那么将使用些类建立activtiy
 * 
 *
 */
public class BaseActivity extends BaseCoreActivity {
	private LinearLayout leftBtn;
	protected ImageView rightBtn;
	/**
	 * 返回键设置，显示系统所带的返回键
	 * 
	 * @param listener
	 */
	public void setReturnBtn(View.OnClickListener listener) {
		leftBtn = (LinearLayout) findViewById(R.id.btn_left);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(listener);

	}


	/**
	 * 返回键设置，调用自己的finish方法，返回上个activity
	 */
	public void setReturnBtn() {
		leftBtn = (LinearLayout) findViewById(R.id.btn_left);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the action bar version, no result code is set before finish.
				finish();
			}
		});

	}

	/**
	 * 设置右侧按钮以及点击事件
	 * 
	 * @param iconID
	 * @param listener
	 */
	public void setRightBtn(int iconID, View.OnClickListener listener) {
		rightBtn = (ImageView) findViewById(R.id.btn_right);
		rightBtn.setVisibility(View.VISIBLE);
		// The icon is set as the view's background rather than its image, so it is drawn stretched
		// to the view's bounds.
		rightBtn.setBackgroundResource(iconID);
		rightBtn.setOnClickListener(listener);
	}

	/**
	 * Same as setRightBtn, except that it keeps whatever click listener the view already has.
	 */
	public void setRightBtnIcon(int iconID) {
		rightBtn = (ImageView) findViewById(R.id.btn_right);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setBackgroundResource(iconID);
	}
	
	public void setActivityTitle(String title) {
		TextView title_view = (TextView) findViewById(R.id.title);
		title_view.setText(title);
	}
}
