/*
 * Shows a non-cancelable dialog with a progress bar while a FileDownloader saves a URL to a path.
 * show opens the dialog and starts the download, creating the downloader that the cancel button
 * and dismiss stop, so show has to come first. Progress callbacks update the bar and the percent
 * text; an error shows a toast and closes the dialog; completion closes it and hands the file path
 * to the optional callback.
 */
package com.zendaro.util.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning_kunming.R;
import com.nordevan.sdk.util.FileDownloader;

public class DownloadDialog {

    private Context mContext;
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView tv_progress;
    private Button cancel;
    private FileDownloader fileDownloader;
    private String downloadUrl, savePath, fileName;
    private CallBack mCallBack;

    public DownloadDialog(Context context, String Url, String savaPath, String fileName, CallBack callBack) {
        mContext = context;
        mCallBack = callBack;
        downloadUrl = Url;
        this.savePath = savaPath;
        this.fileName = fileName;
        dialog = new Dialog(context, R.style.MyCustomDialog);
        dialog.setContentView(R.layout.download_dialog_view);
        tv_progress = (TextView) dialog.findViewById(R.id.progress);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressbar);
        // A maximum of 100 lets onProgress values be used directly: 45 fills the bar 45% and shows
        // "45%".
        progressBar.setMax(100);
        cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cancel button closes the dialog and then stops the transfer.
                dialog.cancel();
                fileDownloader.stop();
            }
        });
        dialog.setCancelable(false);
    }

    private void download() {
        // Each show creates a new downloader and replaces the previous one in the field.
        fileDownloader = new FileDownloader(mContext, downloadUrl, savePath,
                fileName, 2,
                new FileDownloader.DownloadCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int i) {
                        progressBar.setProgress(i);
                        tv_progress.setText(i + "%");

                    }

                    @Override
                    public void onError(Message msg) {
                        // On error the dialog closes, but the downloader is not stopped and the
                        // callback is not called.
                        Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    }

                    @Override
                    public void onComplete(String filePath) {
                    	// dismiss also stops the downloader before the path is handed on.
                    	dismiss();
                        if (mCallBack != null) mCallBack.onComplete(filePath);

                    }
                });
        fileDownloader.download();

    }

    public void show() {
        dialog.show();
        download();
    }

    public void dismiss() {
        dialog.dismiss();
        fileDownloader.stop();
    }

    public interface CallBack {
        void onComplete(String filePath);
    }
}
