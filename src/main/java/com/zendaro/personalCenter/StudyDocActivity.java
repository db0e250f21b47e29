/*
 * Learning-record web screen with three title buttons that switch the embedded page between the
 * courseware, question-bank and exam logs, opening on courseware.
 */
package com.zendaro.personalCenter;

import android.view.View;

import com.zendaro.util.view.BaseActionBarItem;

public class StudyDocActivity extends WebViewActionBarActivity {

	/**
	 * The opening page is the same one the "课件" button loads.
	 */
	@Override
	protected void initLoadPage() {
		loadWeb("AnCWareLog.do");
	}

	/**
	 * Each button calls loadWeb with its own endpoint. All three endpoints are in the base class's
	 * direct-finish list, so back from them closes the screen.
	 */
	@Override
	protected void initView() {
		//课件
		this.addTitleButtonItem("课件", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				loadWeb("AnCWareLog.do");
			}
		});
		//题库
		this.addTitleButtonItem("题库", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				loadWeb("AnTopicLog.do");
			}
		});

		//考试
		this.addTitleButtonItem("考试", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				loadWeb("AnExamLog.do");
			}
		});
	}

	

}
