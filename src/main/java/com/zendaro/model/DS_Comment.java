/*
 * Read-only carrier of one comment's author name, head image, content and time; with no setters,
 * values are written into the fields directly.
 */
package com.zendaro.model;

/**
 * 评论
 */
public class DS_Comment {
	String name;
	String userHeadImg;
	String content;
	String time;

	public String getName() {
		return name;
	}

	public String getUserHeadImg() {
		return userHeadImg;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
