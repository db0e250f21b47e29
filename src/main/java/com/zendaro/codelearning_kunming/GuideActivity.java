/*
 * Startup screen. It shows a welcome layout and at once starts uploads of offline study time and a
 * fetch of the user's info. After three seconds the handler checks the "firstused" preference. On
 * first use, or when launched with extra fromwho="aboutus", it shows a paged guide with one dot
 * per page. Otherwise enter() sets HttpInterface.HTTP_ADDRESS from preferences and opens login or
 * the main tabs. The guide ends through the button or by scrolling past the last page, and both
 * clear "firstused".
 */
package com.zendaro.codelearning_kunming;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendaro.course.RecodeStudyTimes;
import com.zendaro.course.RecordTime;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.MyApplication;
import com.zendaro.util.SharePrefSaver;
import com.zendaro.util.view.MyScrollLayout;

/**
 * 功能说明：android新手引导主文件
 * 
 * 
 */
public class GuideActivity extends Activity {
	private MyScrollLayout mScrollLayout; // 自定义控件
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * One dot per guide page, indexed like the scroll layout's children. A disabled dot marks the
	 * current page.
	 */
	private ImageView[] imgs;
	private int count; // 屏幕数目
	private int currentItem; // 标识当前item。
	private LinearLayout pointLLayout; // 线性布局，添加ImageView小点
	private Button goLogin; // 进入登录界面按钮
	/**
	 * Default server base address. The first-use button stores it under "http", and enter() falls
	 * back to it when that key is absent.
	 */
	public String ip="http://app.example:8980/KMMobile/andorid/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		// The handler is a field, so it already exists here. Message 1 keeps the welcome layout up
		// for at least three seconds while initAction runs.
		handler.sendEmptyMessageDelayed(1, 3000);
		initAction();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				sharedPreferences = getSharedPreferences("firstused", MODE_PRIVATE);
				Boolean firstused = sharedPreferences.getBoolean("firstused",
						true);
				try {
					if (firstused) {// 如果是第一次使用
						System.out.println(firstused);
						setContentView(R.layout.whats_new);
						initView();
						// 进入登录界面按钮
						goLogin = (Button) findViewById(R.id.goLogin);
						goLogin.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								sharedPreferences = getSharedPreferences(
										"firstused", MODE_PRIVATE);
								editor = sharedPreferences.edit();
								editor.putBoolean("firstused", false);// 变量变为else
								// The "aboutus" path below does not write this key, so there
								// enter() uses the stored value or the ip default.
								editor.putString("http", ip);
								editor.commit();
								enter();
							}
						});
					} else {
						Bundle bundle = getIntent().getExtras();
						if(bundle!=null){
							String from = getIntent().getExtras().getString("fromwho");
							if("aboutus".equals(from)){
								System.out.println(firstused);
								setContentView(R.layout.whats_new);
								initView();
								// 进入登录界面按钮
								goLogin = (Button) findViewById(R.id.goLogin);
								goLogin.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										sharedPreferences = getSharedPreferences("firstused",MODE_PRIVATE);
										editor = sharedPreferences.edit();
										editor.putBoolean("firstused", false);// 变量变为else
										editor.commit();
										enter();
									}
								});
						// Returning here skips the enter() call below, which would otherwise leave
						// the guide at once.
						return;
							}
					
						}
						enter();
					}
				} catch (Exception e) {
				}
			}
		}
	};

	/**
	 * 进入登录界面或主界面
	 */
	protected void enter() {
		// sharedPreferences must already be set. Every caller of enter() runs after the handler or
		// the click listener has assigned it.
		HttpInterface.HTTP_ADDRESS = sharedPreferences.getString("http", ip);
		getSharedPreferences("userInfo", MODE_PRIVATE);
		SharePrefSaver saver = new SharePrefSaver(this, "autoLogin");
		boolean ifAutoLogin = saver.readBool("ifAutoLogin");//从本地获取数据并判断
		Intent intent = null;
		if (!ifAutoLogin) {//如果数据不存在,用户信息为空，进入登录界面
			intent = new Intent(this, LoginActivity.class);
		} else {//如果数据存在，有用户信息，直接进入主界面
			// In debug builds even auto-login users are sent to the login screen.
			if (MyApplication.isDebug) {
				intent = new Intent(this, LoginActivity.class);
			} else {
				intent = new Intent(this, MainTabActivity.class);
			}
		}

		startActivity(intent);
		// Finishing means Back from the next screen does not return to this one.
		finish();
	}

	/**
	 * 上传离线的课件学习时长，上传本地用户离线的学习时长，获取我的信息，记录版本号
	 */
	private void initAction() {
		uploadCourseStudyTimes();// 上传课件的学习时长
		uploadStudyTime();// 上传本地用户离线的学习时长（签到时长）
		getMyInfo();// 读取我的信息
		// 版本号信息
		ConstAnts.VERSION = getVersionName();
	}

	/** 读取我的信息 */
	private void getMyInfo() {
		MyInfo myinfo = new MyInfo(this);
		myinfo.getInfoFromNet();
	}

	/**
	 * 得到版本号
	 * 
	 * @return
	 */
	private String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo;
		// Stays empty if the package cannot be found.
		String version = "";
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}

	/**
	 * 上传用户离线的学习时长（签到时长）
	 */
	private void uploadStudyTime() {
		RecordTime studyTimes = new RecordTime(this);
		studyTimes.uploadLocalData();
	}

	/**
	 * 上传课件的学习时长
	 */
	private void uploadCourseStudyTimes() {
		RecodeStudyTimes studyTimes = new RecodeStudyTimes(this);
		studyTimes.uploadLocalData();
	}

	/**
	 * 添加小园点,创建自定义ScrollerView,监听事件。
	 */
	private void initView() {
		mScrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
		pointLLayout = (LinearLayout) findViewById(R.id.llayout);
		// The dot layout must hold at least as many ImageView children as there are pages.
		// Otherwise the cast or setEnabled fails.
		count = mScrollLayout.getChildCount();
		imgs = new ImageView[count];
		for (int i = 0; i < count; i++) {
			imgs[i] = (ImageView) pointLLayout.getChildAt(i);
			imgs[i].setEnabled(true);
			imgs[i].setTag(i);
		}

		currentItem = 0;
		// Page 0 starts as current.
		imgs[currentItem].setEnabled(false);
		mScrollLayout.SetOnViewChangeListener(new MyOnViewChangeListener());
	}

	/**
	 * 需要实现监听接口OnViewChangeListener
	 * 
	 */
	class MyOnViewChangeListener implements MyScrollLayout.OnViewChangeListener {
		@Override
		public void OnViewChange(int position) {
			// A position past the last page (count 3, position 3) means the user scrolled beyond
			// the end. From "aboutus" the activity only finishes. Otherwise it opens LoginActivity
			// directly, without going through enter().
			if (position > count - 1) {
				sharedPreferences = getSharedPreferences("firstused",
						GuideActivity.this.MODE_PRIVATE);
				editor = sharedPreferences.edit();
				editor.putBoolean("firstused", false);// 变量变为other
				editor.commit();
				
				//如果是 从aboutus进来的就不进行跳转了
				
				if(getIntent().getExtras()!=null && "aboutus".equals(getIntent().getExtras().get("fromwho"))){
					finish();
				}else{
					Intent intent = new Intent(GuideActivity.this,
							LoginActivity.class);
					GuideActivity.this.startActivity(intent);
					GuideActivity.this.finish();
				}
			} else if (position < 0 || position > count - 1 || currentItem == position) {
				return;
			} else {
				// From currentItem 0 to position 1, dot 0 is enabled again and dot 1 is disabled.
				imgs[currentItem].setEnabled(true);
				imgs[position].setEnabled(false);
				currentItem = position;
			}
		}
	}

}
