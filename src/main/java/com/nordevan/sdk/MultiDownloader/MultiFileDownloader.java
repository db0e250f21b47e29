package com.nordevan.sdk.MultiDownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nordevan.sdk.util.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 多线程断点续传下载。文件按线程数分块，每条线程用 Range 下载自己的一块，
 * 已下载的长度记在 FileService 中，停止后再次 download 从记录处继续。回调都在主线程。
 */
public class MultiFileDownloader {

	public interface DownloadCallback {
		void onStart();

		void onProgress(int rate);

		void onComplete(String filePath);

		void onError(Message errorInfo);
	}

	private String downloadUrl;
	private File saveFile;
	private int threadNum;
	private DownloadCallback callback;
	private FileService fileService;
	private Handler handler = new Handler(Looper.getMainLooper());
	/** 是否允许下载，停止后各线程退出 */
	private volatile boolean isRun = false;
	/** 当前这次下载，之前的下载线程发现已不是当前的就退出 */
	private volatile Object currentRun;
	private Thread worker;

	public MultiFileDownloader(Context context, String url, String saveDir, String fileName,
			int threadNum, DownloadCallback callback) {
		this.downloadUrl = url;
		this.saveFile = new File(saveDir, fileName);
		this.threadNum = threadNum;
		this.callback = callback;
		this.fileService = new FileService(context);
	}

	public void download() {
		isRun = true;
		final Object run = new Object();
		currentRun = run;
		final Thread previous = worker;
		worker = new Thread() {
			@Override
			public void run() {
				// 上一次（已停止）的下载先结束，两次不同时读写记录
				try {
					if (previous != null)
						previous.join();
				} catch (InterruptedException e) {
					return;
				}
				doDownload(run);
			}
		};
		worker.start();
	}

	public void stop() {
		isRun = false;
	}

	public void setRun(boolean isRun) {
		this.isRun = isRun;
	}

	/**
	 * 停止下载，删除下载记录和文件
	 */
	public void delete() {
		stop();
		fileService.delete(downloadUrl);
		saveFile.delete();
	}

	private boolean isRunning(Object run) {
		return isRun && run == currentRun;
	}

	private void doDownload(final Object run) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onStart();
			}
		});
		final int fileSize;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestProperty("Accept-Encoding", "identity");
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				postError(FileDownloader.CONNECT_FAILE, "连接失败");
				return;
			}
			fileSize = conn.getContentLength();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
			postError(FileDownloader.CONNECT_FAILE, "连接失败");
			return;
		}
		if (fileSize <= 0) {
			postError(FileDownloader.CONNECT_FAILE, "无法取得文件大小");
			return;
		}
		File dir = saveFile.getParentFile();
		if (!dir.exists() && !dir.mkdirs()) {
			postError(FileDownloader.OPEN_SD_FAILE, "无法建立保存目录");
			return;
		}

		// 记录不全或文件已变则重新开始
		Map<Integer, DownloadMSG> data = fileService.getData(downloadUrl);
		if (data.size() != threadNum || !saveFile.exists() || saveFile.length() != fileSize) {
			fileService.delete(downloadUrl);
			data = new HashMap<Integer, DownloadMSG>();
			long blockSize = (fileSize + threadNum - 1) / threadNum;
			for (int i = 0; i < threadNum; i++) {
				DownloadMSG msg = new DownloadMSG();
				msg.threadid = i;
				msg.downlength = 0;
				msg.block = Math.max(0, Math.min(blockSize, fileSize - i * blockSize));
				msg.downpath = downloadUrl;
				msg.loading = 0;
				data.put(i, msg);
			}
			try {
				RandomAccessFile raf = new RandomAccessFile(saveFile, "rw");
				raf.setLength(fileSize);
				raf.close();
			} catch (IOException e) {
				e.printStackTrace();
				postError(FileDownloader.CREATE_FILE_FAILE, "无法建立文件");
				return;
			}
			fileService.save(downloadUrl, data);
		}

		final long blockSize = data.get(0).block;
		final AtomicLong downloaded = new AtomicLong();
		final boolean[] failed = new boolean[1];
		Thread[] threads = new Thread[threadNum];
		for (int i = 0; i < threadNum; i++) {
			final DownloadMSG msg = data.get(i);
			downloaded.addAndGet(msg.downlength);
			threads[i] = new Thread() {
				@Override
				public void run() {
					if (msg.downlength >= msg.block) {
						return;
					}
					try {
						long start = msg.threadid * blockSize + msg.downlength;
						long end = msg.threadid * blockSize + msg.block - 1;
						HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
						conn.setConnectTimeout(5000);
						conn.setRequestProperty("Accept-Encoding", "identity");
						conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
						if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
							conn.disconnect();
							failed[0] = true;
							return;
						}
						InputStream in = null;
						RandomAccessFile raf = null;
						try {
							in = conn.getInputStream();
							raf = new RandomAccessFile(saveFile, "rw");
							raf.seek(start);
							msg.loading = 1;
							byte[] buffer = new byte[8192];
							int len;
							while (isRunning(run) && msg.downlength < msg.block
									&& (len = in.read(buffer)) != -1) {
								raf.write(buffer, 0, len);
								msg.downlength += len;
								downloaded.addAndGet(len);
								fileService.update(msg);
							}
							msg.loading = 0;
							fileService.update(msg);
							// 连接提前断开，这一块没下完
							if (isRunning(run) && msg.downlength < msg.block) {
								failed[0] = true;
							}
						} finally {
							try {
								if (raf != null)
									raf.close();
							} finally {
								try {
									if (in != null)
										in.close();
								} finally {
									conn.disconnect();
								}
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
						failed[0] = true;
					}
				}
			};
			threads[i].start();
		}

		// 每半秒报告一次进度，直到各线程结束
		int lastRate = -1;
		boolean finished = false;
		while (!finished) {
			finished = true;
			for (Thread thread : threads) {
				try {
					thread.join(500);
				} catch (InterruptedException e) {
					return;
				}
				if (thread.isAlive()) {
					finished = false;
				}
			}
			final int rate = (int) (downloaded.get() * 100 / fileSize);
			if (rate != lastRate && isRunning(run)) {
				lastRate = rate;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onProgress(rate);
					}
				});
			}
		}
		// 被停止的不再回调，再次 download 时继续
		if (!isRunning(run)) {
			return;
		}
		if (failed[0]) {
			postError(FileDownloader.CONNECT_FAILE, "下载失败");
			return;
		}
		fileService.delete(downloadUrl);
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onComplete(saveFile.getAbsolutePath());
			}
		});
	}

	private void postError(int what, String info) {
		final Message msg = Message.obtain();
		msg.what = what;
		msg.obj = info;
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(msg);
			}
		});
	}
}
