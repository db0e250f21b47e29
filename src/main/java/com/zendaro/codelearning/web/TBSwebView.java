/*
 * Opens the "url" extra in an embedded WebView with JavaScript, wide viewport and zoom turned on.
 * The action bar shows the "title" extra, or, when that is null or empty, the title reported by
 * each loaded page.
 */
package com.zendaro.codelearning.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActionBarActivity;

/**
 * 网页浏览：extras "url" 要打开的地址，"title" 标题（没有时用网页标题）
 */
public class TBSwebView extends BaseActionBarActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_webview);
		setReturnBtn();
		final String title = getIntent().getStringExtra("title");
		setActivityTitle(title == null ? "" : title);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setDefaultTextEncodingName("utf-8");
		// 页面内的链接也在本界面打开
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				super.onReceivedTitle(view, pageTitle);
				// Checked on every page title received, so a title passed in the extras is never
				// replaced.
				if (TextUtils.isEmpty(title)) {
					setActivityTitle(pageTitle);
				}
			}
		});
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url.contains("://") ? url : "http://" + url);
		}
	}
}
