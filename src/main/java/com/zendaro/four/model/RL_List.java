/*
 * One comment on a news item: the user's alias and URL, the text and the time, exposed only
 * through getters.
 */
package com.zendaro.four.model;

/**
 * 资讯评论
 */
public class RL_List {
	String useralias;
	String userurl;
	String content;
	String time;

	public String getUseralias() {
		return useralias;
	}

	public String getUserurl() {
		return userurl;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
