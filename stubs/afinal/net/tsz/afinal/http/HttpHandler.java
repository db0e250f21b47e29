// Stand-in for afinal's HttpHandler, written for this app.
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request, run on a FinalHttp worker thread. A text request hands the body (a UTF-8 String)
 * to onSuccess; a download (target set) writes the body to the target file and hands over the
 * File. Callbacks are posted to the main thread. After stop() no callback is made.
 */
public class HttpHandler<T> implements Runnable {

	private static final int TIMEOUT = 15000;

	private final String method;
	private final String url;
	private final AjaxParams params;
	private final String target;
	private final boolean isResume;
	private final AjaxCallBack<Object> callBack;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean stop = false;
	private volatile HttpURLConnection conn;

	@SuppressWarnings("unchecked")
	public HttpHandler(String method, String url, AjaxParams params, String target,
			boolean isResume, AjaxCallBack<? extends Object> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.target = target;
		this.isResume = isResume;
		this.callBack = (AjaxCallBack<Object>) callBack;
	}

	public void stop() {
		stop = true;
		HttpURLConnection c = conn;
		if (c != null) {
			c.disconnect();
		}
	}

	public void run() {
		postStart();
		// One attempt is made and any failure goes straight to onFailure, unlike afinal's own
		// HttpHandler, which retries failed requests through its HttpClient's retry handler.
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if (target != null) {
				download();
			} else {
				request();
			}
		} catch (Throwable e) {
			postFailure(e, 0, e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void request() throws IOException {
		if ("POST".equals(method)) {
			conn.setDoOutput(true);
			if (params != null && params.hasFiles()) {
				String boundary = "----afinal" + System.currentTimeMillis();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				OutputStream out = conn.getOutputStream();
				try {
					params.writeMultipart(out, boundary);
				} finally {
					out.close();
				}
			} else {
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				try {
					if (params != null) {
						out.write(params.toString().getBytes("UTF-8"));
					}
				} finally {
					out.close();
				}
			}
		}
		int code = conn.getResponseCode();
		if (code >= 400) {
			postFailure(new IOException("HTTP " + code + " " + conn.getResponseMessage()), code,
					conn.getResponseMessage());
			return;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		postSuccess(body.toString("UTF-8"));
	}

	private void download() throws IOException {
		File file = new File(target);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		long start = 0;
		if (isResume && file.exists()) {
			start = file.length();
			conn.setRequestProperty("Range", "bytes=" + start + "-");
		}
		int code = conn.getResponseCode();
		if (code >= 400) {
			postFailure(new IOException("HTTP " + code + " " + conn.getResponseMessage()), code,
					conn.getResponseMessage());
			return;
		}
		// A server that ignores Range sends the whole file: write it from the start.
		if (code != HttpURLConnection.HTTP_PARTIAL) {
			start = 0;
		}
		long length = conn.getContentLength();
		long total = length < 0 ? -1 : start + length;
		long current = start;
		long last = 0;
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file, start > 0);
		try {
			byte[] buf = new byte[8192];
			int n;
			while (!stop && (n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				current += n;
				if (callBack.isProgress()) {
					long now = SystemClock.uptimeMillis();
					if (now - last >= callBack.getRate()) {
						last = now;
						postLoading(total, current);
					}
				}
			}
		} finally {
			out.close();
			in.close();
		}
		if (stop) {
			return;
		}
		if (callBack.isProgress()) {
			postLoading(total, current);
		}
		postSuccess(file);
	}

	private void postStart() {
		handler.post(new Runnable() {
			public void run() {
				if (!stop) {
					callBack.onStart();
				}
			}
		});
	}

	private void postLoading(final long count, final long current) {
		handler.post(new Runnable() {
			public void run() {
				if (!stop) {
					callBack.onLoading(count, current);
				}
			}
		});
	}

	private void postSuccess(final Object t) {
		handler.post(new Runnable() {
			public void run() {
				if (!stop) {
					callBack.onSuccess(t);
				}
			}
		});
	}

	private void postFailure(final Throwable t, final int errorNo, final String strMsg) {
		handler.post(new Runnable() {
			public void run() {
				if (!stop) {
					callBack.onFailure(t, errorNo, strMsg);
				}
			}
		});
	}
}
