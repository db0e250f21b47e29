/*
 * A modal dialog with a message, an OK button and a cancel button. OK runs the given listener and
 * then closes. Cancel sets the static isFinishExam flag on RealExamDetailActivity, finishes the
 * activity held in its static realcontext field, then closes. The back key and outside touches do
 * not close it.
 */
package com.zendaro.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.RealExamDetailActivity;

public class RealExamDialog {
	public Context context;
	protected Dialog dialog;
	protected TextView msgTextView;
	protected Button ok;
	protected Button cancle;
	public RealExamDialog(Context context, String msg,final View.OnClickListener listener) {
		this.context=context;
		dialog = new Dialog(context, R.style.MyCustomDialog);
		dialog.setContentView(R.layout.base_dialog_sign_btn_view);
		msgTextView = (TextView) dialog.findViewById(R.id.msg);
		ok = (Button) dialog.findViewById(R.id.ok);
		cancle= (Button) dialog.findViewById(R.id.cancle);
		msgTextView.setText(msg);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				listener.onClick(arg0);
				dismiss();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is set before finish is called, so it already reads true while the
				// activity finishes.
				RealExamDetailActivity.isFinishExam=true;
				RealExamDetailActivity.realcontext.finish();
				dismiss();	
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
	/**
	 * Returns the underlying Dialog so callers can adjust it directly.
	 */
	public Dialog getDialogContext(){
		return dialog;
	}
}
