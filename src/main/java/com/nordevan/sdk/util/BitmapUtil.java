package com.nordevan.sdk.util;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtil {

	/**
	 * 图片文件转为 Drawable
	 */
	public static Drawable FiletoDrawable(String filePath) {
		return new BitmapDrawable(BitmapFactory.decodeFile(filePath));
	}
}
