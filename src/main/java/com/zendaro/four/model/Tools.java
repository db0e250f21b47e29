/*
 * Reports the active network's descriptive name from the system ConnectivityManager, or null when
 * there is no active network.
 */
package com.zendaro.four.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Tools {

	/**
	 * 根据 Context 获取网络状态名字
	 * 
	 * @param ctx
	 * @return 网络的附加信息，没有时返回网络类型名，无网络时返回 null
	 */
	public static String getNetworkTypeName(Context ctx) {
		ConnectivityManager connectMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
		if (mNetworkInfo == null) {
			return null;
		}

		String extra = mNetworkInfo.getExtraInfo();
		// An empty extra string falls through to the type name, so extra info wins only when
		// non-empty.
		if (extra != null && extra.length() > 0) {
			return extra;
		}
		return mNetworkInfo.getTypeName();
	}

}
