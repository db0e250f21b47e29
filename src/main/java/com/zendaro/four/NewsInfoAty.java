/*
 * Shows a news page in a WebView. onCreate reads the page URL, news id and title from the
 * launching Intent's extras and sets the action bar title. It loads the URL only when Tools
 * reports a network type; otherwise it shows a toast and leaves the WebView unset.
 */
package com.zendaro.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.model.NewInfo;
import com.zendaro.four.model.Tools;
import com.zendaro.util.view.BaseActionBarActivity;

public class NewsInfoAty extends BaseActionBarActivity {

	private static final String TAG = "NewsInfoAty"; // 此类的标签
	// 声明TextView对象
	private TextView tv_content;
	private WebView webview;
	private String newsid;
	private String title;

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsinfo);
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		String url = bundle.getString("image_url");
		newsid = bundle.getString("newsid");
		title = bundle.getString("title");
		System.out.println(newsid + "");
		setReturnBtn();
		setActivityTitle(title);
		String nettype = Tools.getNetworkTypeName(this);
		// A null network type is treated as no connection, and webview then stays null for the
		// rest of the activity.
		if (nettype == null) {
			Toast.makeText(this, "无法连接到服务器，请检查网络连接后，重新连接", Toast.LENGTH_SHORT)
					.show();
		} else {
			webview = (WebView) findViewById(R.id.webview);
			webview.getSettings().setJavaScriptEnabled(true);

			webview.loadUrl(url);
			webview.setWebViewClient(new HelloWebViewClient());
		}
	}

	/**
	 * Loading the URL into the same view and returning true keeps followed links inside this
	 * WebView instead of passing them to another app.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v(TAG, "HelloWebViewClient--url--->" + url);
			view.loadUrl(url);
			return true;
		}
	}

	class Decode_Json_NewInfo {
		NewInfo data;
	}
}
