package com.obsessive.zbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ZBar camera QR scanner (a device, not rebuilt here): a plain screen that the app
 * can start; it scans nothing and returns no result.
 */
public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("二维码扫描（此环境没有相机）");
		setContentView(text);
	}
}
