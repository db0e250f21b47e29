/*
 * A modal two-button dialog that shows a message. OK runs the given listener and then closes;
 * cancel just closes. The back key and outside touches do not close it, so only the two buttons
 * end it.
 */
package com.zendaro.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

public class CommonDialog2Btn {

	protected Dialog dialog;
	protected TextView msgTextView;
	public Button ok;
	public Button cancle;
	public CommonDialog2Btn(Context context, String msg,final View.OnClickListener listener) {
		dialog = new Dialog(context, R.style.MyCustomDialog);
		dialog.setContentView(R.layout.base_dialog_view);
		msgTextView = (TextView) dialog.findViewById(R.id.msg);
		ok = (Button) dialog.findViewById(R.id.ok);
		cancle= (Button) dialog.findViewById(R.id.cancle);
		msgTextView.setText(msg);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The listener runs before dismiss, so the dialog is still showing while it runs.
				listener.onClick(arg0);
				dismiss();
			}
		});
        cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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

}
