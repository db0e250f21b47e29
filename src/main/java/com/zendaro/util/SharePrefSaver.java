/*
 * Thin wrapper over one private SharedPreferences file chosen by name; every save commits
 * synchronously, and reads fall back to "" or false.
 */
package com.zendaro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名称读写一个 SharedPreferences 文件
 */
public class SharePrefSaver {
	private SharedPreferences sharedPreferences;

	public SharePrefSaver(Context context, String name) {
		sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void save(String key, String value) {
		// commit() finishes writing before it returns, so a value saved here can be read at once,
		// even through a new instance.
		sharedPreferences.edit().putString(key, value).commit();
	}

	public void save(String key, boolean value) {
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	/** 没有时返回 "" */
	public String readStr(String key) {
		return sharedPreferences.getString(key, "");
	}

	/** 没有时返回 false */
	public boolean readBool(String key) {
		return sharedPreferences.getBoolean(key, false);
	}
}
