/*
 * Abstract base for screens that show server pages in a WebView under an action bar. onCreate
 * wires the back button, configures the WebView, then calls the subclass's initView and
 * initLoadPage in that order. loadWeb adds the server address and "?UserID=" to a relative path.
 * currentUrl is set by loadWeb and by the page start and finish callbacks, and the back button
 * uses it to decide between going back in history and closing the screen. A custom progress dialog
 * is shown when a page starts loading and hidden when it finishes.
 */
package com.zendaro.personalCenter;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.MyApplication;
import com.zendaro.util.Progrssdialog_Netweeking;
import com.zendaro.util.view.BaseActionBarActivity;

public abstract class WebViewActionBarActivity extends BaseActionBarActivity {
	private WebView web_view;
	/**
	 * Recomputed on every back tap from currentUrl, so it only ever reflects the current page.
	 */
	private boolean bDerectFinish = false;
	private ProgressDialog progressDialog;
	/**
	 * Holds the relative form from loadWeb until onPageStarted replaces it with the full URL; the
	 * contains checks below match both forms.
	 */
	private String currentUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_actionbar);
		final ImageView leftBtn = (ImageView) findViewById(R.id.btn_left);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: on "…/AnTopicLog.do?UserID=7", back closes the screen even if history
				// exists. On any page not in this list, back steps through history first and
				// closes only when there is none.
				if (currentUrl.contains("AnCWareLog.do")
						|| currentUrl.contains("AnTopicLog.do")
						|| currentUrl.contains("AnExamLog.do")
						|| currentUrl.contains("AnExpLibrary.do")
						|| currentUrl.contains("AnExpIndexType.do")
						|| currentUrl.contains("AnExpUsersLibrary.do")) {
					bDerectFinish = true;
				} else {
					bDerectFinish = false;
				}
				if (web_view.canGoBack() && !bDerectFinish) {
					web_view.goBack();
				} else {
					finish();
				}
			}
		});
		web_view = (WebView) findViewById(R.id.webView);
		// initWebView must run before initLoadPage, so the client and settings are in place before
		// the first load; initView runs first so the title buttons exist when the page opens.
		initWebView();
		initView();
		initLoadPage();
	}

	private void initWebView() {
		WebSettings mSettings = web_view.getSettings();
		mSettings.setPluginState(WebSettings.PluginState.ON);
		mSettings.setJavaScriptEnabled(true);
		mSettings.setUseWideViewPort(true);
		mSettings.setSupportZoom(true);
		mSettings.setLoadWithOverviewMode(true);
		mSettings.setDefaultTextEncodingName("utf-8");

		web_view.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				currentUrl = url;
				// Hidden on finish to pair with the dialog shown in onPageStarted.
				Progrssdialog_Netweeking.hideCustomProgressDialog();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				currentUrl = url;
				Progrssdialog_Netweeking.showCustomProgrssDialog("",
						WebViewActionBarActivity.this);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null && url.equals("")) {
					web_view.loadUrl(url);
					return true;
				} else {
					// Returning false lets the WebView load any non-empty link itself, inside this
					// view.
					return false;
				}
			}
		});
	}

	/**
	 * Null or empty paths are ignored. Example: "AnExamLog.do" with user ID 7 loads the server
	 * address followed by "AnExamLog.do?UserID=7".
	 */
	protected void loadWeb(String url) {
		if (url != null && !url.equals("")) {
			web_view.loadUrl(HttpInterface.getHTTP_ADDRESS() + url + "?UserID=" +  MyApplication.myUserID);
			currentUrl = url + "?UserID=" +  MyApplication.myUserID;
			System.out.println("load_url:" + url + "?UserID=" +  MyApplication.myUserID);
		}
	}

	/**
	 * Called during onCreate before initLoadPage; subclasses add their title buttons here.
	 */
	protected abstract void initView();

	/**
	 * Called last in onCreate; subclasses pick the first page here, normally through loadWeb.
	 */
	protected abstract void initLoadPage();

}
