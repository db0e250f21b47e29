/*
 * Holds at most one static ProgressDialog: showing a new one first hides and drops the old one,
 * and hiding does nothing when no dialog exists.
 */
package com.zendaro.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络操作时的等待框，同一时间只显示一个
 */
public class Progrssdialog_Netweeking {
	private static ProgressDialog progressDialog;

	public static void showCustomProgrssDialog(String msg, Context context) {
		hideCustomProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public static void hideCustomProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}
}
