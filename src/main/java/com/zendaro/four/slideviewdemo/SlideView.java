/*
 * A LinearLayout with only the Context constructor, so it is built in code; XML inflation needs a
 * constructor taking AttributeSet.
 */
package com.zendaro.four.slideviewdemo;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 消息列表的一行
 */
public class SlideView extends LinearLayout {
	public SlideView(Context context) {
		super(context);
	}
}
