/*
 * Opens the current server address in a WebView to see whether it is reachable, with JavaScript
 * enabled and navigation kept inside the view.
 */
package com.zendaro.course;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.view.BaseActivity;

/**
 * 网页测试：在WebView中打开当前设置的服务器地址，看能否访问
 */
public class WebViewTestActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_webview);
		setActivityTitle("网页测试");
		setReturnBtn();
		WebView webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new WebViewClient());
		String url = HttpInterface.getHTTP_ADDRESS();
		// A null address leaves the page blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
