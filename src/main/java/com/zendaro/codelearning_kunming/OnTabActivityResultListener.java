/*
 * Callbacks a tab page implements to receive results that MainTabActivity forwards.
 */
package com.zendaro.codelearning_kunming;

import android.content.Intent;

public interface OnTabActivityResultListener {
	public void onTabActivityResult(int request, int result,Intent data);//点击之后回调
	public void onTabOnResume();//选中会调
}
