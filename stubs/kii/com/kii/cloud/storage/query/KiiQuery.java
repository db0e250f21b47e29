package com.kii.cloud.storage.query;

/**
 * Stand-in for the Kii Cloud SDK (licence server).
 */
public class KiiQuery {
	public KiiQuery(Object clause) {
	}

	public void sortByAsc(String field) {
	}
}
