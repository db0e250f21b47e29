/*
 * Plain holder for a tab's title, click listener and attached data.
 */
package com.zendaro.core.views;

import android.view.View;

public class ItemViewData {
	public String title="无标准";
	public View.OnClickListener listener=null;
	public Object data=null;
}
