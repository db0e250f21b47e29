/*
 * Helpers that parse a JSON string with org.json and pull out one named member as an object, array
 * or text. Each call parses afresh and keeps no state, so the methods can be used in any order. On
 * a JSONException each prints the stack trace and returns a fallback instead of throwing: null for
 * most, a single space for itemToString.
 */
package com.zendaro.dianwang.home.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Each method reads the top-level value as a JSONObject. Any other top-level value, an array too,
 * is a JSONException and is caught like bad JSON.
 */
public class JsonUtils {

	/**
	 * Returns null without parsing when itemNames is null or empty; with one name it returns that
	 * member object as JSON text.
	 */
	public static String jsonItemToString(String data, String[] itemNames) {
		String result = null;
		if (itemNames != null && itemNames.length > 0) {
			try {
				JSONTokener jsonParser = new JSONTokener(data);
				JSONObject jsonObject = new JSONObject(jsonParser);
				JSONObject object = jsonObject.getJSONObject(itemNames[0]);
				JSONArray objectArray = null;
				if (itemNames.length > 1) {
					// only the array named by the last item is kept
					for (int i = 1; i < itemNames.length; i++) {
						// Each name from the second on is looked up in the first object, not
						// inside the previous array. For {"a":{"b":[1],"c":[2]}} and the names a,
						// b, c it returns "[2]".
						objectArray = object.getJSONArray(itemNames[i]);
					}
					return objectArray.toString();
				} else
					return object.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return result;
	}
	public static JSONObject dataToString(String temp,String item){
		JSONTokener jsonParser = new JSONTokener(temp);

		JSONObject reply;
		try {
			reply = new JSONObject(jsonParser);
			JSONObject data = reply.getJSONObject(item);
			return data;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	
	}
	/**
	 * Reads from the fixed member "data", so item names an array inside it, not at the top level.
	 */
	public static JSONArray itemToJSONArray(String temp,String item){
		JSONTokener jsonParser = new JSONTokener(temp);
		JSONObject reply;
		try {
			reply = new JSONObject(jsonParser);
			JSONObject data = reply.getJSONObject("data");
			JSONArray array = data.getJSONArray(item);
			return array;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

	}
	public static String itemToString(String temp,String item){
		JSONTokener jsonParser = new JSONTokener(temp);
		JSONObject reply;
		try {
			reply = new JSONObject(jsonParser);
			JSONObject data = reply.getJSONObject("data");
			JSONArray array = data.getJSONArray(item);
			return array.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Failure yields " ", not null or an empty string, so callers testing for null will not
		// see it.
		return " ";
	}

	public static String jsonToString(String temp, String item) {
		JSONTokener jsonParser = new JSONTokener(temp);
		// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
		String codes = null;
		try {
			JSONObject reply = new JSONObject(jsonParser);
			codes = reply.getString(item);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return codes;

	}
	public static JSONObject jsonToObject(String temp, String item) {
		JSONTokener jsonParser = new JSONTokener(temp);
		// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
		 JSONObject value = null;
		try {
			 JSONObject object = new JSONObject(jsonParser);
			 value = object.getJSONObject(item);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;

	}
}
