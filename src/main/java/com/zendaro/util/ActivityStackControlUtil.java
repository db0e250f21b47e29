/*
 * Keeps a static list of live activities so that other code can ask whether a screen still exists
 * and can close all screens at once.
 */
package com.zendaro.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈：BaseCoreActivity 创建时登记、销毁时移除，用于判断界面是否还在以及退出程序
 */
public class ActivityStackControlUtil {
	private static List<Activity> activityList = new ArrayList<Activity>();

	public static void add(Activity activity) {
		activityList.add(activity);
	}

	public static void remove(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * 界面是否还在栈中（未销毁）
	 */
	public static boolean isExist(Activity activity) {
		return activityList.contains(activity);
	}

	/**
	 * 退出程序：关闭栈中所有界面
	 */
	public static void finishProgram() {
		// Iterates over a copy so the loop is unaffected if activityList changes while screens are
		// finishing.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		// Clearing here empties the list even before each finished screen's onDestroy calls
		// remove.
		activityList.clear();
	}
}
