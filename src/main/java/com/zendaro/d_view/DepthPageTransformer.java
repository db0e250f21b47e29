/*
 * A page transition in which the page leaving to the left slides away normally, while the incoming
 * page stays in place, fading in and growing from 75% size.
 */
package com.zendaro.d_view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页效果：向左滑出的页保持不动，后一页由小到大、由淡到实显出
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View view, float position) {
		// Pages fully off screen are made transparent.
		if (position <= -1 || position >= 1) {
			view.setAlpha(0);
		} else if (position <= 0) {
			view.setAlpha(1);
			view.setTranslationX(0);
			view.setScaleX(1);
			view.setScaleY(1);
		} else {
			view.setAlpha(1 - position);
			// Cancels the pager's own sliding so the incoming page stays centered; at position 0.5
			// it has alpha 0.5 and scale 0.75 + 0.25 × 0.5 = 0.875.
			view.setTranslationX(view.getWidth() * -position);
			float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
			view.setScaleX(scale);
			view.setScaleY(scale);
		}
	}
}
