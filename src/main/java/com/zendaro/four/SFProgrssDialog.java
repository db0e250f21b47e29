/*
 * A borderless, untitled dialog that shows only a spinning progress bar and is not dismissed by
 * touching outside it.
 */
package com.zendaro.four;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 只有一个转圈进度条的等待框
 */
public class SFProgrssDialog extends Dialog {

	public SFProgrssDialog(Context context) {
		super(context);
	}

	public static SFProgrssDialog createProgrssDialog(Context context) {
		SFProgrssDialog dialog = new SFProgrssDialog(context);
		// Must run before setContentView, because the platform does not allow window features to
		// be requested after content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(new ProgressBar(context));
		// The transparent background leaves only the spinner visible.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
