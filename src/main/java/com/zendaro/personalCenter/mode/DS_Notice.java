/*
 * Read-only notice holding a title, content and time, with getters only and no setters.
 */
package com.zendaro.personalCenter.mode;

/**
 * 通知公告
 */
public class DS_Notice {
	String title;
	String content;
	String time;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
