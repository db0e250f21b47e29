package com.zendaro.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * json 转为对象，不是合法 json 时返回 null
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		try {
			return new Gson().fromJson(json, cls);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 取 json 对象中 key 的值，类型随默认值：Boolean、Integer，其余按 String（对象、数组为其 json 文本）。
	 * 没有该 key 时返回默认值。
	 * 
	 * @throws JSONException
	 *             json 不是合法的 json 对象
	 */
	public static Object parseJson(String json, String key, Object defaultValue) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		if (defaultValue instanceof Boolean) {
			return jsonObject.optBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return jsonObject.optInt(key, (Integer) defaultValue);
		} else {
			return jsonObject.optString(key, (String) defaultValue);
		}
	}
}
