/*
 * Ties one afinal request to its screen's shared progressDialog: onStart shows the dialog only
 * while the activity is still registered, and onSuccess or onFailure dismiss it. Subclasses that
 * override these methods must call super to keep the dialog in step, and with showDialog false the
 * dialog is never touched.
 */
package com.zendaro.util;

import com.zendaro.util.view.BaseCoreActivity;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 网络请求回调：请求开始时显示所在界面的等待框，成功或失败时关闭。
 * 子类中的 context 即所在界面。
 */
public class MyAjaxCallBack<T> extends AjaxCallBack<T> {

	protected BaseCoreActivity context;
	private boolean showDialog;

	/**
	 * 显示等待框
	 */
	public MyAjaxCallBack(BaseCoreActivity context) {
		this(context, true);
	}

	/**
	 * @param context
	 *            所在界面
	 * @param showDialog
	 *            是否显示等待框
	 */
	public MyAjaxCallBack(BaseCoreActivity context, boolean showDialog) {
		this.context = context;
		this.showDialog = showDialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// 界面已销毁则不再显示
		if (showDialog && ActivityStackControlUtil.isExist(context)) {
			context.progressDialog.show();
		}
	}

	@Override
	public void onSuccess(T t) {
		super.onSuccess(t);
		// isShowing covers the case where onStart skipped show because the screen was already
		// gone; requests on one screen share a single dialog, so the first to finish hides it.
		if (showDialog && context.progressDialog.isShowing()) {
			context.progressDialog.dismiss();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		if (showDialog && context.progressDialog.isShowing()) {
			context.progressDialog.dismiss();
		}
	}
}
