/*
 * Asks the server whether a newer app build exists and, if one does, offers it in a dialog,
 * downloads the APK and opens the system installer. StartUpdate posts the current version and app
 * name. Its callback parses the reply, fills update_soft and messages the handler, which opens
 * show_update_PopupWindow. State shared across these steps: update_soft carries the content and
 * url from the reply to the dialog, and progressdialog is reused for download progress. fromwho
 * decides whether a spinner, a toast and the skip-this-version checkbox appear.
 */
package com.zendaro.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.view.BaseCoreActivity;
import com.nordevan.sdk.util.FileDownloader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class CheckUpdate {

	private Context context;
	/**
	 * Filled in onSuccess from the server reply; the dialogs read content and url back from here.
	 */
	private Map<String, String> update_soft = new HashMap<String, String>();
	/**
	 * notTip starts as a fixed prefix and gets the version appended in the constructor. It then
	 * serves as both the preference file name and the key for the skip-this-version flag.
	 */
	private String url = null, fileName = null, version = "", appName = "",
			notTip = "notTip";

	private String fromwho;

	/**
	 * Every message first hides the spinner. Only what == 1 with obj update_soft or is_latest
	 * leads anywhere, and is_latest acts only for the about-us caller. The no-argument Handler
	 * delivers messages on the thread that constructed this object.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Progrssdialog_Netweeking.hideCustomProgressDialog();
			if (msg.what == 1) {
				if (msg.obj.equals("update_soft"))
					show_update_PopupWindow();
				else if (msg.obj.equals("is_latest"))
					if (fromwho.equals("from_aboutus"))
						show_is_latest_dialog();
			}

		}

	};

	public CheckUpdate(Context context, String formwho, String version) {

		this.context = context;
		this.version = version;
		this.fromwho = formwho;
		// With version 2.1 the key becomes notTip2.1, so a flag saved for one version does not
		// hide the prompt for the next.
		notTip = notTip + version;

		progressdialog = new ProgressDialog(context);
	}

	public CheckUpdate(Context context, String formwho, String version,
			String appName) {

		// The delegated constructor receives appName in the version slot, so notTip gets appName
		// and then version appended. With appName A and version 2.1 the key is notTipA2.1, and
		// version is then reset to the real value.
		this(context, formwho, appName);
		this.version = version;
		this.appName = appName;
		notTip += version;

	}

	public void StartUpdate() {
		// Only the about-us caller shows a spinner; other callers check without visible feedback
		// until a result arrives.
		if (fromwho.equals("from_aboutus")) {
			Progrssdialog_Netweeking.showCustomProgrssDialog("加载中...", context);
		}
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("VersionNum", version);
		// An empty or null appName falls back to a fixed default app name.
		params.put("ApkName", TextUtils.isEmpty(appName) ? "移动学习" : appName);

		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!getMobileVersionNum.do", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The reply string is mapped onto the result class; a null result only
						// hides the spinner and shows nothing.
						HttpInterface.HIF_checkUpdate.result result = JsonUtil.fromJson((String) t,
								HttpInterface.HIF_checkUpdate.result.class);
						if (result != null) {
							// IsLatest equal to 1 is the branch that offers an update; any other
							// value goes to the up-to-date notice.
							if (result.IsLatest == 1) {
								update_soft.put("content",
										result.getUpdateContent());
								// Only content and url are read later; the other keys are stored
								// as empty strings.
								update_soft.put("versionnum", "");
								update_soft.put("important", "");
								update_soft.put("url", result.getUrl());
								update_soft.put("version", "");
								Message msg1 = Message.obtain();
								msg1.what = 1;
								msg1.obj = "update_soft";
								handler.sendMessage(msg1);
							} else {
								// Called directly rather than through the handler; it does nothing
								// unless the caller is the about-us screen.
								show_is_latest_dialog();
							}
						} else {
							Progrssdialog_Netweeking.hideCustomProgressDialog();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// A network failure only hides the spinner, so the user sees no message.
						Progrssdialog_Netweeking.hideCustomProgressDialog();
					}

				});

	}

	@SuppressWarnings("unused")
	private void show_update_improt_PopupWindow() {

		// Uses the same layout as the update dialog; confirming opens show_update_PopupWindow as a
		// second dialog on top.
		final Dialog dialog = new Dialog(context, R.style.MyCustomDialog);
		dialog.setContentView(R.layout.update_soft);
		TextView update_text = (TextView) dialog.findViewById(R.id.update_text);
		Button btn_ok = (Button) dialog.findViewById(R.id.ok);
		Button btn_cancle = (Button) dialog.findViewById(R.id.cancle);

		update_text.setText(update_soft.get("content"));

		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				show_update_PopupWindow();

			}
		});

		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Created once in the constructor and reused for download progress; the cancel button also
	 * dismisses it.
	 */
	private ProgressDialog progressdialog;

	private void show_update_PopupWindow() {

		final Dialog dialog = new Dialog(context, R.style.MyCustomDialog);
		dialog.setContentView(R.layout.update_soft);
		TextView update_text = (TextView) dialog.findViewById(R.id.update_text);
		Button btn_ok = (Button) dialog.findViewById(R.id.ok);
		Button btn_cancle = (Button) dialog.findViewById(R.id.cancle);

		update_text.setText(update_soft.get("content"));
		CheckBox tipBox = (CheckBox) dialog.findViewById(R.id.update_tip);

		// The preference store is opened under notTip, and the flag is saved under that same key.
		final SharePrefSaver sharePrefSaver = new SharePrefSaver(context,
				notTip);
		// Only the main screen offers the skip checkbox. There, a saved true flag returns before
		// dialog.show, so no prompt appears for this version.
		if (fromwho.equals("main")) {
			tipBox.setVisibility(View.VISIBLE);
			if (sharePrefSaver.readBool(notTip)) {
				return;
			}
		} else
			tipBox.setVisibility(View.GONE);

		tipBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Each toggle is saved at once, before OK or cancel is pressed.
				sharePrefSaver.save(notTip, isChecked);
			}
		});

		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressdialog.setMessage("正在下载新版本...");
				progressdialog.show();
				dialog.dismiss();
				// The file name is the URL text after its last slash; a URL ending in /dl/app.apk
				// gives app.apk.
				url = update_soft.get("url");
				fileName = getFileName(url);

				// The APK directory is created on demand so the downloader has somewhere to write.
				File apkDirFile = new File(ConstAnts.APK_DIR);
				if (!apkDirFile.exists()) {
					apkDirFile.mkdirs();
				}
				FileDownloader fd = new FileDownloader(context, url,
						ConstAnts.APK_DIR, fileName, 2,
						new FileDownloader.DownloadCallback() {

							@Override
							public void onStart() {

							}

							@Override
							public void onProgress(int progress) {
								progressdialog
										.setMessage("正在下载新版本..." + progress + "%");
							}

							@Override
							public void onComplete(String filePath) {

								// The installer intent points at APK_DIR plus the name taken from
								// the URL, not at the filePath passed in. Both must therefore name
								// the same file.
								Intent intent = new Intent(
										Intent.ACTION_VIEW);
								intent.setDataAndType(
										Uri.fromFile(new File(
												ConstAnts.APK_DIR, fileName)),
										"application/vnd.android.package-archive");
								context.startActivity(intent);
								progressdialog.dismiss();
							}

							public void onError(String error) {
							}

							@Override
							public void onError(Message error) {

								// A failed download shows a toast and closes the progress dialog;
								// nothing is retried.
								Toast.makeText(context, "下载失败！",
										Toast.LENGTH_SHORT).show();
								progressdialog.dismiss();
							}

						});
				fd.download();
			}
		});

		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressdialog.dismiss();
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	private void show_is_latest_dialog() {

		// Outside the about-us screen an up-to-date result shows nothing. The cast requires that
		// screen's context to be a BaseCoreActivity.
		if (fromwho.equals("from_aboutus")) {
			((BaseCoreActivity) context).showToast("已经是最新版本");
			Progrssdialog_Netweeking.hideCustomProgressDialog();
		}
	}

	private String getFileName(String url) {
		String filename = "";
		if (filename == null || "".equals(filename)) {
			// lastIndexOf gives -1 when there is no slash, so the whole URL is then used as the
			// name.
			filename = url.substring(url.lastIndexOf("/") + 1);
		}
		return filename;
	}
}
