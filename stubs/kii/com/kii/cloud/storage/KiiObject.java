package com.kii.cloud.storage;

/**
 * Stand-in for the Kii Cloud SDK (licence server): no object is ever returned.
 */
public class KiiObject {
	public String getString(String key) {
		return null;
	}
}
