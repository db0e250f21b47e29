/*
 * Pairs an action bar label with a click callback of its own itemClick type; the code that builds
 * the bar sets and reads both.
 */
package com.zendaro.util.view;

import android.view.View;

/**
 * actionbar 上的一个选项：名称和点击事件
 */
public class BaseActionBarItem {
	private String itemName;
	private itemClick clickListener;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public itemClick getClickListener() {
		return clickListener;
	}

	public void setClickListener(itemClick clickListener) {
		this.clickListener = clickListener;
	}

	public interface itemClick {
		void onClick(View v);
	}
}
