/*
 * Main screen after login: a tab host whose three tabs each run their own activity (home,
 * learning, user center) with a custom indicator, and which marks the selected tab by background
 * and label colour. On creation it also runs a legality check that, on failure, shows a dialog
 * whose button ends the program, and it starts an update check with the installed version name.
 * The instance and tab host sit in static fields so hosted pages can reach them. Results returned
 * to this group are passed to the current tab's activity when it implements
 * OnTabActivityResultListener.
 */
package com.zendaro.codelearning_kunming;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.UserCenterActivity;
import com.zendaro.codelearning.home.HomeActivity;
import com.zendaro.codelearning.learning.LearningActivity;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.CheckUpdate;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.CommonDialog;
import com.nordevan.sdk.util.CheckIfLegal;

@SuppressWarnings("deprecation")
public class MainTabActivity extends ActivityGroup {
	// 缓存mainTabActivity对象，使得里面的页面在需要时，可以更新mainTabActivity中的一些控件
	public static MainTabActivity mcontext;
	/**
	 * Static so hosted tab pages can reach it; it refers to the most recently created group.
	 */
	public static TabHost tabHost;
	View homeTab, learningTab, testTab;
	View[] tabs = { homeTab, learningTab, testTab };
	/**
	 * Titles also serve as tab tags, and title, intentArray and iconList must line up by index.
	 */
	String[] title = { "首页","学习","我的" };
	TextView newActions_1, newActions_2, newActions_3;
	TextView[] newActions = new TextView[3];
	ActivityManager aManager;
	public static int MESSAGE_COUNT = 0;
	public static boolean IS_REFRESH_MESSAGE_COUNT = true;

	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_content);
		// 设置状态栏颜色
		BaseCoreActivity.setWindowStatusBarColor(this, R.color.msx_blue);
		mcontext = this;
		tabHost = (TabHost) findViewById(R.id.tabhost);
		// Setup with the local activity manager must come before adding tabs whose content is an
		// Intent.
		tabHost.setup(this.getLocalActivityManager());

		Intent intent0 = new Intent(this, HomeActivity.class);
		Intent  intent1 = new Intent(this, LearningActivity.class);
		Intent intent2 = new Intent(this, UserCenterActivity.class);
		Intent[] intentArray = { intent0, intent1, intent2 };
		Drawable drawable1 = mcontext.getResources().getDrawable(
				R.drawable.maintab_selector_0);
		Drawable drawable2 = mcontext.getResources().getDrawable(
				R.drawable.maintab_selector_1);
		Drawable drawable3 = mcontext.getResources().getDrawable(
				R.drawable.maintab_selector_2);

		Drawable[] iconList = { drawable1, drawable2, drawable3 };
		for (int i = 0; i < tabs.length; i++) {
			// Each indicator is inflated from tabmini and stored back into tabs[i], which the
			// tab-change listener reads by index.
			tabs[i] = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
			tabHost.addTab(tabHost
					.newTabSpec(title[i])
					.setIndicator(tabs[i])
					.setContent(
							intentArray[i]));
			TextView text = (TextView) tabs[i].findViewById(R.id.tab_label);
			text.setText(title[i]);
			text.setTextSize(14);
			ImageView tab_icon = (ImageView) tabs[i].findViewById(R.id.tab_icon);

			tab_icon.setImageDrawable(iconList[i]);
			// 设置标签背景
			View tab_bg = tabs[i].findViewById(R.id.tab_bg);
			// Only tab 0 gets selected styling up front, matching setCurrentTab(0); the others
			// keep the layout's look until the first tab change.
			if (i == 0) {
				tab_bg.setBackgroundDrawable(mcontext.getResources()
						.getDrawable(R.color.msx_background_gray2));
				text.setTextColor(mcontext.getResources().getColor(R.color.msx_blue));
			}
		}

		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				TabWidget tabWidget = tabHost.getTabWidget();
				// Every change restyles all tabs: the current one gets the gray2 background and
				// blue label, the rest the gray background and tab-gray label.
				for (int i = 0; i < tabWidget.getChildCount(); i++) {
					TextView text = (TextView) tabs[i]
							.findViewById(R.id.tab_label);
					View tab_bg = tabs[i].findViewById(R.id.tab_bg);
					if (tabHost.getCurrentTab() == i) {
						tab_bg.setBackgroundDrawable(mcontext.getResources()
								.getDrawable(R.color.msx_background_gray2));
						text.setTextColor(mcontext.getResources().getColor(
								R.color.msx_blue));
					} else {
						tab_bg.setBackgroundDrawable(mcontext.getResources()
								.getDrawable(R.color.msx_background_gray));
						text.setTextColor(mcontext.getResources().getColor(
								R.color.msx_tab_gray));
					}
				}
			}
		});
		// Exceptions thrown while starting the check are swallowed so the screen still opens.
		try {
				new CheckIfLegal(new CheckIfLegal.ICheckComplete() {

					@Override
					public void onComplete(boolean isOK, String info) {
						// Only a failed check shows the dialog, with the check's info text; its
						// button ends the whole program.
						if (isOK == false) {
							CommonDialog commonDialog = new CommonDialog(
									MainTabActivity.this, info,
									new View.OnClickListener() {
										
										@Override
										public void onClick(View arg0) {
											ActivityStackControlUtil.finishProgram();
										}
									}); 
							commonDialog.show();
						}
					}
				}).check();
		} catch (Exception e) {
		}
		PackageManager manager = getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		new CheckUpdate(this, "main", info.versionName).StartUpdate();
		registerBroad();
	}

	private void registerBroad() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("dgl.headimg.update");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}






	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 取出当前显示的Activity,如果该Activity还需要回参数
		Activity subActivity = getLocalActivityManager().getCurrentActivity();
		// Only the activity in the shown tab is notified; the group's own handling still runs
		// afterwards.
		if (subActivity instanceof OnTabActivityResultListener) {
			OnTabActivityResultListener listener = (OnTabActivityResultListener) subActivity;
			listener.onTabActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



}
