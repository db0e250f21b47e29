package com.kii.cloud.storage;

/**
 * Stand-in for the Kii Cloud SDK, the licence server of the app's legality check
 * (com.nordevan.sdk.util.CheckIfLegal). A licence server's stand-in: it always refuses.
 */
public class Kii {
	public enum Site {
		US, JP, CN
	}

	public static void initialize(String appId, String appKey, Site site) {
	}

	public static KiiBucket bucket(String name) {
		return new KiiBucket(name);
	}
}
