/*
 * Read-only search hit: type and contentID identify the item, while brief, time and URL describe
 * it; it has no setters.
 */
package com.zendaro.search.model;

/**
 * 搜索结果
 */
public class DS_SearchResult {
	int type;
	int contentID;
	String brief;
	String time;
	String URL;

	public int getType() {
		return type;
	}

	public int getContentID() {
		return contentID;
	}

	public String getBrief() {
		return brief;
	}

	public String getTime() {
		return time;
	}

	public String getURL() {
		return URL;
	}
}
