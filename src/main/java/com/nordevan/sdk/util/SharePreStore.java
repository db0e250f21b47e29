/*
 * Static wrapper around one SharedPreferences file named after the app package. init must run
 * first; until then every save is skipped and every read returns its default, which is null for
 * readString. Each save commits synchronously.
 */
package com.nordevan.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreStore {
	private static SharedPreferences mShareConfig;

	public static void init(Context pContext) {
		// Only the first init takes effect; later calls with another Context are ignored.
		if (mShareConfig == null) {
			mShareConfig = pContext.getSharedPreferences(
					pContext.getPackageName(), Context.MODE_PRIVATE);
		}
	}

	public static void save(String pKey, String pValue) {

		if (Utils.notNull(mShareConfig)) {
			SharedPreferences.Editor conEdit = mShareConfig.edit();
			// Only this overload trims: save(" a ", " b ") stores "b" under key "a", while save("
			// a ", 1) stores under " a ". A null key or value throws NullPointerException here.
			conEdit.putString(pKey.trim(), pValue.trim());
			conEdit.commit();
		}
	}

	public static void save(String key, int value) {
		if (Utils.notNull(mShareConfig)) {
			SharedPreferences.Editor conEdit = mShareConfig.edit();
			conEdit.putInt(key, value);
			conEdit.commit();
		}
	}

	public static void save(String key, boolean value) {
		if (Utils.notNull(mShareConfig)) {
			SharedPreferences.Editor conEdit = mShareConfig.edit();
			conEdit.putBoolean(key, value);
			conEdit.commit();
		}
	}
	
	public static void save(String key, Long value) {
		if (Utils.notNull(mShareConfig)) {
			SharedPreferences.Editor conEdit = mShareConfig.edit();
			// The Long is unboxed, so a null value throws NullPointerException.
			conEdit.putLong(key, value);
			conEdit.commit();
		}
	}


	/**
	 * 读取String值
	 * 
	 * @param pKey
	 * @return 返回值
	 */
	public static String readString(String pKey) {
		// Returns null before init and "" when the key is missing, so callers can tell the two
		// apart.
		String value = null;
		if (mShareConfig != null)
			value = mShareConfig.getString(pKey, "");
		return value;
	}

	/**
	 * 读取int值
	 * 
	 * @param pKey
	 * @return 返回值
	 */
	public static int readInt(String pKey) {
		int value = 0;
		if (mShareConfig != null)
			value = mShareConfig.getInt(pKey, 0);
		return value;
	}



	public static Boolean readBool(String pKey) {
		Boolean value = false;
		if (mShareConfig != null)
			value = mShareConfig.getBoolean(pKey, false);
		return value;
	}

	public static Boolean readBool(String pKey,boolean pDefault) {
		Boolean value = pDefault;
		if (mShareConfig != null)
			value = mShareConfig.getBoolean(pKey, pDefault);
		return value;
	}
	
	/**
	 * 根据key 获取数据的值
	 * @param pKey
	 * @return 返回值
	 */
	public static int getIntByKey(String pKey) {
		// Behaves exactly like readInt, with 0 for a missing key or before init.
		int value = 0;
		if (mShareConfig != null)
			value = mShareConfig.getInt(pKey, 0);
		return value;
	}
	
}
