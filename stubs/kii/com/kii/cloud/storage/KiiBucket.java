package com.kii.cloud.storage;

import android.os.Handler;
import android.os.Looper;

import com.kii.cloud.storage.callback.KiiQueryCallBack;
import com.kii.cloud.storage.query.KiiQuery;

/**
 * Stand-in for the Kii Cloud SDK (licence server): every query is refused, on the main thread.
 */
public class KiiBucket {
	private final String name;

	KiiBucket(String name) {
		this.name = name;
	}

	public void query(final KiiQueryCallBack<KiiObject> callback, KiiQuery query) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onQueryCompleted(0, null, new Exception("licence server refused the query on bucket " + name));
			}
		});
	}
}
