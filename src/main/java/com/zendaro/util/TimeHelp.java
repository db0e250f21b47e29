/*
 * Current-time helpers: a formatted string built with a new SimpleDateFormat on each call, or
 * epoch milliseconds.
 */
package com.zendaro.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeHelp {

	/**
	 * 按格式取当前时间，例如 "HH:mm:ss"
	 */
	public static String geTime(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/**
	 * 当前时间（毫秒）
	 */
	public static Long geLongTime() {
		return System.currentTimeMillis();
	}
}
