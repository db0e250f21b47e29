/*
 * Turns a JSON reply, passed as an Object that must be a String, into a Result through JsonUtil
 * and reduces it to a success flag or a reason text. doResult and doSuccess cast the Context to
 * BaseCoreActivity to show a toast when parsing fails or the reply reports failure, so they need
 * an activity of that type.
 */
package com.zendaro.httpInterface;

import android.content.Context;

import com.zendaro.util.JsonUtil;
import com.zendaro.util.view.BaseCoreActivity;

public class NomalResult {

	public static Boolean doResult(Object t, Context context) {
		String json = (String) t;
		Result result = JsonUtil.fromJson(json, Result.class);

		Boolean bool;
		if (result == null) {
			bool = false;
			((BaseCoreActivity) context).showToast("未知错误！");
		} else if (result.result.equals("0")) {
			bool = false;
			((BaseCoreActivity) context).showToast(result.reason);
		} else if (result.result.equals("1")) {
			bool = true;
		} else {
			// A result other than "0" or "1" fails silently, with no toast.
			bool = false;
		}
		return bool;
	}

	public static String Reason(Object t, Context context) {
		String json = (String) t;
		Result result = JsonUtil.fromJson(json, Result.class);

		String reson;
		// An absent reason becomes the empty string, so callers can show it without a null check.
		reson = result.getReason();
		if (reson == null) {
			reson = "";
		}
	
		return reson;
	}

	public static Boolean doSuccess(Object t, Context context) {
		String json = (String) t;
		Result result = JsonUtil.fromJson(json, Result.class);

		Boolean bool;
		if (result == null) {
			bool = false;
			((BaseCoreActivity) context).showToast("未知错误！");
		} else if (result.success.equals("false")) {
			bool = false;
			((BaseCoreActivity) context).showToast(result.reason);
		} else if (result.success.equals("true")) {
			bool = true;
		} else {
			// Likewise a success value other than "true" or "false" fails without a toast.
			bool = false;
		}
		return bool;
	}

	public static Boolean doResultNoInfo(Object t, Context context) {
		String json = (String) t;
		Result result = JsonUtil.fromJson(json, Result.class);

		Boolean bool;
		if (result == null) {
			bool = false;
			((BaseCoreActivity) context).showToast("未知错误！");
		} else {
			// Comparing from the literal side keeps a missing result field from throwing; "1" and
			// "true" both count as success, anything else fails without a toast.
			if ("0".equals(result.result)) {
				bool = false;
			} else if ("1".equals(result.result)) {
				bool = true;
			} else if ("true".equals(result.result)) {
				bool = true;
			} else if ("false".equals(result.result)) {
				bool = false;
			} else {
				bool = false;
			}
		}
		return bool;
	}

	public class Result {
		public String result;
		public String reason;
		public String success;

		public String getSuccess() {
			return success;
		}

		public void setSuccess(String success) {
			this.success = success;
		}

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

	}
}
