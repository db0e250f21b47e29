/*
 * Top-level application menu in which thirteen linear-layout tiles each open one screen when
 * tapped. Initialize looks up every tile and registers the activity itself as the listener, and
 * onClick builds a fresh intent and picks the target by view id. Opening the research or
 * evaluation screen also records "1" or "2" in the public static cent field for other code to
 * read. The back key is intercepted so the app exits only after two presses within two seconds.
 */
package com.zendaro.four;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.Question_answerAty;
import com.zendaro.course.StudyHistoryActivity;
import com.zendaro.download.DownlaodActivity;
import com.zendaro.footprint.SettingActivity;
import com.zendaro.personalCenter.MoreActivity;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.view.BaseActionBarActivity;
import com.obsessive.zbar.CaptureActivity;

/**
 * 应用一级页面
 * 
 */
public class ApplicationAty extends BaseActionBarActivity implements
		View.OnClickListener {

	/**
	 * 一级应用模块
	 */
	private LinearLayout app_discuss;// 师生讨论
	private LinearLayout app_knowledge;// 知识问答
	private LinearLayout app_user;// 用户操作指南
	private LinearLayout app_learning;// 我的学习档案
	private LinearLayout app_sign;// 扫描签到Sign in
	private LinearLayout app_research;// 调研中心
	private LinearLayout app_download;// 我的下载
	private LinearLayout app_collection;// 课程收藏
	private LinearLayout app_operation;// 操作指南
	private LinearLayout app_seach;// 信息搜索
	private LinearLayout app_more;// 更多
	private LinearLayout app_evaluation;// 评价中心
	private LinearLayout app_addressbook;// 通讯录
	/**
	 * 上次按返回键的时间，用于退出程序
	 */
	private long exitTime;

	/**
	 * 区分调研中心("1")与评价中心("2")
	 */
	public static String cent = new String();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.application_main);
		Initialize();
	}

	/**
	 * 控件
	 */
	private void Initialize() {
		// Every id must exist in application_main; a missing one leaves the field null, and the
		// setOnClickListener call below then fails.
		app_discuss = (LinearLayout) findViewById(R.id.app_discuss);
		app_knowledge = (LinearLayout) findViewById(R.id.app_knowledge);
		app_user = (LinearLayout) findViewById(R.id.app_user);
		app_learning = (LinearLayout) findViewById(R.id.app_learning);
		app_sign = (LinearLayout) findViewById(R.id.app_sign);
		app_research = (LinearLayout) findViewById(R.id.app_research);
		app_download = (LinearLayout) findViewById(R.id.app_download);
		app_collection = (LinearLayout) findViewById(R.id.app_collection);
		app_operation = (LinearLayout) findViewById(R.id.app_operation);
		app_seach = (LinearLayout) findViewById(R.id.app_seach);
		app_more = (LinearLayout) findViewById(R.id.app_more);
		app_evaluation = (LinearLayout) findViewById(R.id.app_evaluation);
		app_addressbook = (LinearLayout) findViewById(R.id.app_addressbook);
		/**
		 * 监听
		 */
		app_discuss.setOnClickListener(this);
		// One listener, this activity, serves all tiles; onClick tells them apart by id.
		app_knowledge.setOnClickListener(this);
		app_user.setOnClickListener(this);
		app_learning.setOnClickListener(this);
		app_sign.setOnClickListener(this);
		app_research.setOnClickListener(this);
		app_download.setOnClickListener(this);
		app_collection.setOnClickListener(this);
		app_operation.setOnClickListener(this);
		app_seach.setOnClickListener(this);
		app_more.setOnClickListener(this);
		app_evaluation.setOnClickListener(this);
		app_addressbook.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A new intent is built for each tap, so no target or extras carry over from an earlier
		// tap.
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.app_user:// 用户操作指南
			intent.setClass(this, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.app_learning:// 我的学习档案
			intent.setClass(this, StudyHistoryActivity.class);
			startActivity(intent);
			break;
		case R.id.app_sign:// 扫描签到Sign in
			intent.setClass(this, CaptureActivity.class);
			startActivity(intent);
			break;
		case R.id.app_research:// 调研中心
			intent.setClass(this, APP_research.class);
			startActivity(intent);
			// startActivity only queues the launch, so cent is set before the research screen is
			// created. It keeps this value until another tile changes it.
			cent = "1";
			break;
		case R.id.app_download:// 我的下载
			intent.setClass(this, DownlaodActivity.class);
			startActivity(intent);
			break;
		case R.id.app_collection:// 课程收藏
			intent.setClass(this, APP_collection.class);
			startActivity(intent);
			break;
		case R.id.app_seach:// 信息搜索
			intent.setClass(this, SearchCent.class);
			startActivity(intent);
			break;
		case R.id.app_more:// 更多
			intent.setClass(this, MoreActivity.class);
			startActivity(intent);
			break;
		case R.id.app_operation:// 操作指南
			intent.setClass(this, APP_operation.class);
			startActivity(intent);
			break;
		case R.id.app_discuss:// 师生讨论
			intent.setClass(this, TopicStudyActivity2.class);
			startActivity(intent);
			break;
		case R.id.app_addressbook:// 通讯录
			intent.setClass(this, APP_addressbook.class);
			startActivity(intent);
			break;
		case R.id.app_knowledge:// 知识问答
			intent.setClass(this, Question_answerAty.class);
			startActivity(intent);
			break;
		case R.id.app_evaluation:// 评价中心
			intent.setClass(this, APP_evaluation.class);
			startActivity(intent);
			// Same as the research case, with "2" for the evaluation screen.
			cent = "2";
			break;
		// Ids without a case are ignored, and the unused intent is dropped.
		default:
			break;
		}
	}

	// 两秒内连按两次返回键退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// exitTime starts at 0, so the first press always shows the toast. Example: a press at
			// t and another at t + 1500 gives 1500 <= 2000, so the program finishes. If the second
			// press comes at t + 2500 instead, the toast shows again and the timer restarts.
			if (System.currentTimeMillis() - exitTime > 2000) {
				showToast("再按一次退出掌上学苑 ");
				exitTime = System.currentTimeMillis();
			} else {
				// Finishes the program through the activity stack utility rather than finishing
				// just this activity.
				ActivityStackControlUtil.finishProgram();
			}
			return true;
		}
		// Back is consumed above, so it never closes only this activity; other keys get the
		// default handling.
		return super.onKeyDown(keyCode, event);
	}
}
