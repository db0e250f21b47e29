// Stand-in for afinal's AjaxCallBack, written for this app.
package net.tsz.afinal.http;

/**
 * Callback of a FinalHttp request. Every method runs on the main thread.
 */
public abstract class AjaxCallBack<T> {

	private boolean progress = false;
	private int rate = 1000;

	/**
	 * With progress true, onLoading is called at most once every rate ms while a download runs.
	 */
	public AjaxCallBack<T> progress(boolean progress, int rate) {
		this.progress = progress;
		this.rate = rate;
		return this;
	}

	public boolean isProgress() {
		return progress;
	}

	public int getRate() {
		return rate;
	}

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/**
	 * FinalHttp calls this form; it passes on to onFailure(Throwable, String).
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		onFailure(t, strMsg);
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
