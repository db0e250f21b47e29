/*
 * Runs one file download through either afinal's FinalHttp or MultiFileDownloader, chosen by two
 * boolean flags, and forwards start, progress, completion and error events to one
 * DownloadCallback. With the flags as set, the MultiFileDownloader path is the one that runs.
 * Callers construct the object, then call download(), and afterwards use setRun, reDownLoad, stop
 * or delete. stop, setRun and reDownLoad in the multi path use the fd that download() creates, so
 * they need download() to have run first.
 */
package com.nordevan.sdk.util;

import android.content.Context;
import android.os.Message;

import com.nordevan.sdk.MultiDownloader.MultiFileDownloader;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

public class FileDownloader {
    private String url;
    private String saveDir;
    private String fileName;
    private int threadNum;

    public static interface DownloadCallback {
        void onStart();

        void onProgress(int rate);

        void onComplete(String filePath);

        void onError(Message errorInfo);
    }

    public static final int CONNECT_FAILE     = 5;
    public static final int OPEN_SD_FAILE     = 6;
    public static final int CREATE_FILE_FAILE = 7;

    private Context            mContext         = null;
    private DownloadCallback   downloadCallback = null;
    /**
     * The flags are checked in this order everywhere, so the afinal path wins if both are true.
     */
    private boolean            USE_AFINL_DOWNLOAD = false;
    private boolean            USE_MULTI_DOWNLOAD = true;
    private MultiFileDownloader fd                = null;
    private FinalHttp          fh                 = null;

    public FileDownloader(Context mContext, String url, String saveDir, String fileName, int threadNum, DownloadCallback downloadCallback) {
        this.mContext = mContext;
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.threadNum = threadNum;
        this.downloadCallback = downloadCallback;
    }

    /**
     * fd is created only by download() or delete() in the multi path, so calling stop before
     * either one dereferences null.
     */
    public void stop() {
        fd.stop();
    }

    /**
     * Read only by reDownLoad in the afinal path, so a restart happens only after a first
     * download.
     */
    private boolean haveStartDownload = false;

    public void download() {
        this.haveStartDownload = true;
        if (USE_AFINL_DOWNLOAD) {
            fh = new FinalHttp();
            finalDownload();
        } else if (USE_MULTI_DOWNLOAD) {
            // Each call builds a new MultiFileDownloader, which replaces any previous fd. Each
            // event is forwarded unchanged to the caller's callback.
            fd = new MultiFileDownloader(this.mContext, url, saveDir, fileName, threadNum, new MultiFileDownloader.DownloadCallback() {
                @Override
                public void onStart() {
                    downloadCallback.onStart();
                }

                @Override
                public void onProgress(int rate) {
                    downloadCallback.onProgress(rate);
                }

                @Override
                public void onComplete(String filePath) {
                    downloadCallback.onComplete(filePath);
                }

                @Override
                public void onError(Message errorInfo) {
                    downloadCallback.onError(errorInfo);
                }
            });
            multiDownload();
        }
    }

    private void multiDownload() {
        fd.download();
    }

    /**
     * Kept so that setRun(false) can stop the afinal transfer.
     */
    HttpHandler<File> handler;

    private void finalDownload() {
        // The save path is built by plain concatenation, so saveDir must end with a separator.
        // delete() instead uses new File(saveDir, fileName), which inserts one.
        handler = fh.download(url, //这里是下载的路径
                new AjaxParams(), //请求参数
                saveDir + fileName, //保存路径
                true,//是否继续上次，如果为false重新下载
                new AjaxCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        downloadCallback.onStart();
                    }

                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                        // Converts to a percentage with long arithmetic: 2,500,000 of 10,000,000
                        // bytes gives 25.
                        downloadCallback.onProgress((int) ((current * 100) / count));
                    }


                    @Override
                    public void onSuccess(File t) {
                        super.onSuccess(t);
                        downloadCallback.onComplete(t.getAbsolutePath());
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        // Errors from this path always have what set to 0 and obj set to the
                        // failure text.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = strMsg;
                        downloadCallback.onError(msg);
                    }
                }.progress(true, 500)); //加载的过程

    }

    /**
     * In the afinal path only pausing is supported: isRun true does nothing there, and false stops
     * the handler.
     */
    public void setRun(boolean isRun) {
        if (USE_AFINL_DOWNLOAD) {
            if (!isRun) {
                handler.stop();
            }
        } else if (USE_MULTI_DOWNLOAD) {
            fd.setRun(isRun);
        }
    }

    public void reDownLoad() {
        if (USE_AFINL_DOWNLOAD) {
            if(haveStartDownload){
                finalDownload();
            }
        } else if (USE_MULTI_DOWNLOAD) {
            // Reuses the existing fd instead of building a new one, so the callbacks given to
            // download() stay in effect.
            fd.download();
        }
    }

    public void delete() {
        if (USE_AFINL_DOWNLOAD) {
            if (saveDir != null && fileName != null) {
                File file = new File(saveDir, fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        } else if (USE_MULTI_DOWNLOAD) {
            if (fd == null) {
                // A downloader built with a null callback lets delete work even if download() was
                // never called.
                fd = new MultiFileDownloader(mContext, url, saveDir, fileName, threadNum, null);
            }
            fd.delete();
        }
    }
}
