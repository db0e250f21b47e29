/*
 * A VideoView that ignores the video's aspect ratio and measures itself to fill whatever space its
 * parent grants. setVideoHeight calls requestLayout but setVideoWidth does not, so set the width
 * first.
 */
package com.zendaro.dianwang.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满所在布局的VideoView（不保持视频比例），横屏时即全屏
 */
public class MyVideoView extends VideoView {
	private int videoWidth;
	private int videoHeight;

	public MyVideoView(Context context) {
		super(context);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoWidth(int width) {
		videoWidth = width;
	}

	public void setVideoHeight(int height) {
		videoHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the stored video size only when the spec is UNSPECIFIED. Under
		// AT_MOST or EXACTLY it returns the parent's size, so the view stretches to fill.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
