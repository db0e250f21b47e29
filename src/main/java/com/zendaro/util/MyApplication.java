/*
 * The process-wide Application sets a static instance, starts image loading and the local
 * database, loads the saved user and reads the mobile-network video setting; its static fields are
 * state shared by every screen.
 */
package com.zendaro.util;

import android.app.Application;
import android.content.Context;

import com.zendaro.codelearning.home.HomeActivity;
import com.zendaro.codelearning_kunming.MyInfo;
import com.nordevan.sdk.util.DBStore;
import com.nordevan.sdk.util.ImageShow;

public class MyApplication extends Application {
	/** 当前用户 ID，未登录为 "" */
	public static String myUserID = "";
	/** 当前用户信息（本地保存的） */
	public static MyInfo myInfo;
	/** 调试模式：自动登录时仍进入登录界面 */
	public static boolean isDebug = false;
	/** 为 true 时不允许在移动网络下播放视频（设置界面“移动网络下播放”开关的反值） */
	public static boolean isPlayMONET;

	private static MyApplication instance;
	public HomeActivity mHomeActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set first because updateMyinfo, further down, passes it to MyInfo.
		instance = this;
		ImageShow.init(this);
		DBStore.init(this, ConstAnts.BRKJ_DB);
		updateMyinfo();
		// With no saved value, readBool returns false, so isPlayMONET starts as true.
		isPlayMONET = !new SharePrefSaver(this, "isMoNET").readBool("useMoNET");
	}

	public static Context getContext() {
		return instance;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * 从本地重新读取用户信息
	 */
	public static void updateMyinfo() {
		myInfo = new MyInfo(instance);
		myInfo.readInfo();
		// A userID of 0 means no user is saved, so myUserID becomes "" rather than "0".
		myUserID = myInfo.userID == 0 ? "" : String.valueOf(myInfo.userID);
	}
}
