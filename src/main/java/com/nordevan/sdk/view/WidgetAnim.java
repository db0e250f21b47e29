/*
 * Checks EditText fields for empty input and flags each empty one by setting a hint and playing a
 * left-right shake animation loaded from resources.
 */
package com.nordevan.sdk.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.nordevan.sdk.R;

public class WidgetAnim {

	private static Animation animation;

	/** 自定义动画：左右晃动 */
	public static void StartLRAnim(Context context, EditText widget) {
		animation = AnimationUtils.loadAnimation(context,
				R.anim.anim_right_left);
		widget.setHint("不能为空!");
		widget.startAnimation(animation);
	}

	/** 判断是否为空 */
	public static boolean checkIfEmpty(Context context,
			EditText... widget) {
		boolean isEmpty = false;
		// Every field is checked rather than stopping at the first empty one, so all empty fields
		// shake. The result is true if any field was empty, and false for an empty argument list.
		for (EditText wd : widget) {
			if (wd.getText().toString().equals("")) {
				StartLRAnim(context, wd);
				isEmpty = true;
			}
		}
		return isEmpty;
	}

}
