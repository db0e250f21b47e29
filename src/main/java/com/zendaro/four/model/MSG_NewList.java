/*
 * One news item from a topic list: numeric id, title, time, view count and two URL strings,
 * exposed only through getters.
 */
package com.zendaro.four.model;

/**
 * 专题资讯
 */
public class MSG_NewList {
	int newsid;
	String title;
	String time;
	String browse;
	String picurl;
	String url2;

	public int getNewsid() {
		return newsid;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getBrowse() {
		return browse;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getUrl2() {
		return url2;
	}
}
