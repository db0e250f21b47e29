/*
 * Builds the SDK FileCache from a Context alone, passing null as the second constructor argument.
 */
package com.zendaro.util;

import android.content.Context;

/**
 * 缓存在应用的 cache 目录下的 FileCache
 */
public class FileCache extends com.nordevan.sdk.util.FileCache {

	public FileCache(Context context) {
		super(context, null);
	}
}
