/*
 * Static helpers for digit checks, connectivity, mm:ss formatting and URL encoding.
 */
package com.zendaro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class Util {

	/**
	 * 是否全是数字（空串不是）
	 */
	public static boolean isNumeric(String str) {
		// Only ASCII 0-9 match, so a sign or a decimal point gives false, and a null str throws.
		return str.matches("[0-9]+");
	}

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean isOpenNetwork(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 毫秒转为 分:秒，例如 3725000 为 "62:05"
	 */
	public static String timeParse(long millis) {
		long seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * 图片地址中的中文、空格等字符编码，地址本身的分隔符不变
	 */
	public static String UrlClsid(String url) {
		// Backslashes become slashes first; the listed delimiters and % are left alone, so parts
		// that are already encoded are not encoded twice.
		return Uri.encode(url.replace('\\', '/'), ":/?&=%#@+;,");
	}
}
