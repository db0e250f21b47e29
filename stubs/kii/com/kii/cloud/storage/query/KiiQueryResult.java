package com.kii.cloud.storage.query;

import java.util.List;

/**
 * Stand-in for the Kii Cloud SDK (licence server).
 */
public class KiiQueryResult<T> {
	public List<T> getResult() {
		return null;
	}
}
