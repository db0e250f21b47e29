package com.kii.cloud.storage.callback;

import com.kii.cloud.storage.query.KiiQueryResult;

/**
 * Stand-in for the Kii Cloud SDK (licence server).
 */
public abstract class KiiQueryCallBack<T> {
	public void onQueryCompleted(int token, KiiQueryResult<T> result, Exception e) {
	}
}
