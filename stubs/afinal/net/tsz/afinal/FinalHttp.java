// Stand-in for afinal's FinalHttp, written for this app.
package net.tsz.afinal;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

/**
 * Asynchronous HTTP over HttpURLConnection. Requests run on a small shared thread pool; the
 * callbacks run on the main thread.
 */
public class FinalHttp {

	private static final ExecutorService executor = Executors.newFixedThreadPool(5,
			new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "FinalHttp");
					t.setDaemon(true);
					return t;
				}
			});

	public void get(String url, AjaxCallBack<? extends Object> callBack) {
		executor.execute(new HttpHandler<Object>("GET", url, null, null, false, callBack));
	}

	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		executor.execute(new HttpHandler<Object>("POST", url, params, null, false, callBack));
	}

	/**
	 * GET url (params, if any, go in the query string) into the file target. With isResume and an
	 * existing target, the download goes on from the end of the file.
	 */
	public HttpHandler<File> download(String url, AjaxParams params, String target,
			boolean isResume, AjaxCallBack<File> callBack) {
		String query = params == null ? "" : params.toString();
		if (query.length() > 0) {
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpHandler<File> handler = new HttpHandler<File>("GET", url, null, target, isResume,
				callBack);
		executor.execute(handler);
		return handler;
	}
}
