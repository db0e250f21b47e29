package com.zendaro.colleagueCircle;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 下拉刷新圆圈的转动
 */
public class CircleAnimation {
	/** turns the circle from one angle to another, clockwise, and keeps it there */
	public static void startCWAnimation(ImageView circle, int fromDegrees, int toDegrees) {
		RotateAnimation a = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		a.setDuration(100);
		a.setFillAfter(true);
		circle.startAnimation(a);
	}

	/** turns the circle without end, while the list refreshes */
	public static void startRotateAnimation(ImageView circle) {
		RotateAnimation a = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		a.setDuration(800);
		a.setRepeatCount(Animation.INFINITE);
		a.setInterpolator(new LinearInterpolator());
		circle.startAnimation(a);
	}

	public static void stopRotateAnmiation(ImageView circle) {
		circle.clearAnimation();
	}
}
