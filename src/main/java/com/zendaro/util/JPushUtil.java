/*
 * Saves or removes the current alias in a private preferences file named "jpush", reached through
 * the application context.
 */
package com.zendaro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 极光推送别名。本构建不含极光推送 SDK，不收发推送，只在本地保存当前设置的别名。
 */
public class JPushUtil {
	private static final String PREFS_NAME = "jpush";
	private static final String KEY_ALIAS = "alias";

	public static void setAlias(String alias) {
		getPrefs().edit().putString(KEY_ALIAS, alias).commit();
	}

	public static void deleteAlias() {
		getPrefs().edit().remove(KEY_ALIAS).commit();
	}

	private static SharedPreferences getPrefs() {
		// Relies on MyApplication.onCreate having set its instance; before that, getContext()
		// returns null.
		return MyApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
