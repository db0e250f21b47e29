package com.zendaro.codelearning_kunming;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
