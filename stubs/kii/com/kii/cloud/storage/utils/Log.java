package com.kii.cloud.storage.utils;

/**
 * Stand-in for the Kii Cloud SDK's log helper: writes to Android's log.
 */
public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
