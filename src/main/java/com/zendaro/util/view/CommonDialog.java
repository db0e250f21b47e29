/*
 * Single-button message dialog: it builds a Dialog from a layout that has two buttons, hides the
 * cancel button, and dismisses itself after running the caller's listener on OK.
 */
package com.zendaro.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

/**
 * 只有一个确定按钮的提示框（两个按钮的见 CommonDialog2Btn）
 */
public class CommonDialog {

	protected Dialog dialog;
	protected TextView msgTextView;
	protected Button ok;

	public CommonDialog(Context context, String msg, final View.OnClickListener listener) {
		dialog = new Dialog(context, R.style.MyCustomDialog);
		dialog.setContentView(R.layout.base_dialog_sign_btn_view);
		msgTextView = (TextView) dialog.findViewById(R.id.msg);
		ok = (Button) dialog.findViewById(R.id.ok);
		ok.setText("确定");
		// The layout also contains a cancle button; hiding it leaves OK as the only button.
		dialog.findViewById(R.id.cancle).setVisibility(View.GONE);
		msgTextView.setText(msg);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so it still sees the dialog open; a null
				// listener throws here.
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		// 默认只能用确定按钮关闭，需要时调用者通过 getDialogContext() 修改
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void show() {
		dialog.show();
	}

	public Dialog getDialogContext() {
		return dialog;
	}
}
