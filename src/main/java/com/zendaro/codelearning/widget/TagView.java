/*
 * Draws a single-line, centered tag label on a rounded white background. Its border and text share
 * one color, and setChecked switches that color between a checked and an unchecked value.
 */
package com.zendaro.codelearning.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 一个标签：圆角边框的文字，选中时为蓝色
 */
public class TagView extends TextView {
	private GradientDrawable background = new GradientDrawable();

	public TagView(Context context) {
		super(context);
		init();
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density),
				(int) (4 * density));
		background.setCornerRadius(12 * density);
		background.setColor(0xffffffff);
		setBackgroundDrawable(background);
		setChecked(false);
	}

	public void setChecked(boolean checked) {
		int color = checked ? 0xff12b0f9 : 0xff888888;
		// The border is one dp wide (density in pixels); each TagView has its own drawable, so
		// this changes no other tag.
		background.setStroke((int) getResources().getDisplayMetrics().density, color);
		setTextColor(color);
	}
}
