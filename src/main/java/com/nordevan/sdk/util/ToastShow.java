/*
 * showToast1 reuses one static Toast, cancelling it and changing its text so that new messages
 * replace old ones; showToast creates a fresh Toast each time and stores it in the same field.
 */
package com.nordevan.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {
	private static Toast toast;
	
	public static void showToast1(Context context,String content){
		if(toast == null){
			toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		}else{
			toast.cancel();
			toast.setText(content);
		}
		toast.show();
	}
	
	public static void showToast(Context context,String content){
		toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		toast.show();
	}
}
