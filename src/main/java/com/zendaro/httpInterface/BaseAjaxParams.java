/*
 * Request parameters that always start with device type, app name, app version and the current
 * user id, the last put under both "UserID" and "userID".
 */
package com.zendaro.httpInterface;

import com.zendaro.util.ConstAnts;
import com.zendaro.util.MyApplication;

import net.tsz.afinal.http.AjaxParams;

public class BaseAjaxParams extends AjaxParams {

	private final String DeviceType = "DeviceType";
	private final String appName = "appName";
	private final String UserID = "UserID";
	private final String userID = "userID";
	private final String appVerison = "appVerison";

	public BaseAjaxParams() {
		put(DeviceType, "android");
		put(appName, "bori_app");
		put(UserID, MyApplication.myUserID);
		put(userID, MyApplication.myUserID);
		put(appVerison, ConstAnts.VERSION);
	}

}
