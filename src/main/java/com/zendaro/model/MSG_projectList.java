/*
 * Read-only row of a news topic list: id, title, creation date, browse and picture URL, all set
 * through the fields directly.
 */
package com.zendaro.model;

/**
 * 资讯专题列表
 */
public class MSG_projectList {
	int newsid;
	String title;
	String datecreated;
	String browse;
	String picurl;

	public int getNewsid() {
		return newsid;
	}

	public String getTitle() {
		return title;
	}

	public String getDatecreated() {
		return datecreated;
	}

	public String getBrowse() {
		return browse;
	}

	public String getPicurl() {
		return picurl;
	}
}
