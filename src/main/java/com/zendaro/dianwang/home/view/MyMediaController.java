/*
 * Extends the platform media controller with an extra dark bar that is hidden by default and holds
 * a back icon and a one-line white title. setAnchorView rebuilds the controller's content so the
 * bar sits above the stock controls in one vertical column. setIfFullScreen shows or hides the
 * bar, setVideoTitle fills the title, and getImageViewByTag lets a caller find the back icon and
 * attach its own click handler.
 */
package com.zendaro.dianwang.home.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

/**
 * 播放控制条：全屏时在控制条上方多一栏，左边返回按钮（tag 0），右边视频标题
 */
public class MyMediaController extends MediaController {
	private LinearLayout fullScreenBar;
	private TextView videoTitle;

	public MyMediaController(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		fullScreenBar = new LinearLayout(context);
		fullScreenBar.setGravity(Gravity.CENTER_VERTICAL);
		fullScreenBar.setBackgroundColor(0xcc000000);
		fullScreenBar.setVisibility(View.GONE);
		ImageView back = new ImageView(context);
		back.setImageResource(android.R.drawable.ic_menu_revert);
		// The tag is the boxed Integer 0, and findViewWithTag compares tags with equals, so
		// getImageViewByTag(0) returns this icon.
		back.setTag(0);
		// 8 dp turned into pixels, e.g. 16 px at density 2.0.
		int p = (int) (8 * density);
		back.setPadding(p, p, p, p);
		fullScreenBar.addView(back);
		videoTitle = new TextView(context);
		videoTitle.setTextColor(0xffffffff);
		videoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		videoTitle.setSingleLine(true);
		fullScreenBar.addView(videoTitle);
	}

	@Override
	public void setAnchorView(View view) {
		super.setAnchorView(view);
		// 把全屏栏放在系统控制条的上方
		if (fullScreenBar.getParent() != null) {
			((ViewGroup) fullScreenBar.getParent()).removeView(fullScreenBar);
		}
		// The first child is the stock control row that the superclass built. It is moved into a
		// new vertical column under the bar, so the bar appears above it. If the superclass has
		// added no child, the bar is not attached and setIfFullScreen has no visible effect.
		if (getChildCount() > 0) {
			View controls = getChildAt(0);
			removeView(controls);
			LinearLayout root = new LinearLayout(getContext());
			root.setOrientation(LinearLayout.VERTICAL);
			root.addView(fullScreenBar, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			root.addView(controls, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			addView(root, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
	}

	public void setIfFullScreen(boolean ifFullScreen) {
		fullScreenBar.setVisibility(ifFullScreen ? View.VISIBLE : View.GONE);
	}

	public void setVideoTitle(String title) {
		videoTitle.setText(title);
	}

	public ImageView getImageViewByTag(int tag) {
		return (ImageView) fullScreenBar.findViewWithTag(tag);
	}
}
