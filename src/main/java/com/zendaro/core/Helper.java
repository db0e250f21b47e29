/*
 * Static helpers for reading a stream fully, turning an object's text into a JSONObject and
 * parsing integers, each returning a fallback instead of throwing.
 */
package com.zendaro.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class Helper {
	/*
	 * 读取数据流
	 * @param istream
	 */
	public static byte[] ReadStream(InputStream istream) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] arr = new byte[4096]; // 循环读取直到流结束
			int n;
			while ((n = istream.read(arr)) != -1) {
				bos.write(arr, 0, n);
			}
			return bos.toByteArray();
		} catch (Exception ex) {
			// A read error discards bytes already read; the stream is never closed here.
			return new byte[0];
		}
	}
	public static JSONObject toJSON(Object obj) {
		JSONObject json;
		try {
			json = new JSONObject(obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONObject();
		}
		return json;
	}
	
	/**
	 * Returns defv unchanged on failure, e.g. strToInt("12a", 0) gives 0.
	 */
	public static int strToInt(String strv, int defv) {
		try {
			defv = Integer.parseInt(strv);
		} catch (Exception e1) {
			
		}
		return defv;
	}

	
	

}
