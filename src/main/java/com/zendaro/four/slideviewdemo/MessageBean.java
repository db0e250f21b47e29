/*
 * Plain message entry whose public fields can be set directly; setMessage writes msg, while
 * iconRes and slideView have no setters.
 */
package com.zendaro.four.slideviewdemo;

public class MessageBean {

	public String title;

	public String msg;

	public String time;

	public int iconRes;

	public SlideView slideView;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String msg) {
		this.msg = msg;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
