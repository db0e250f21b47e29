/*
 * One system log record from the server (operation time, remark, client IP and operating system),
 * exposed only through getters.
 */
package com.zendaro.four.model;

/**
 * 系统登录日志
 */
public class App_syslogin {
	String opertime;
	String remark;
	String userip;
	String operatesys;

	public String getOpertime() {
		return opertime;
	}

	public String getRemark() {
		return remark;
	}

	public String getUserip() {
		return userip;
	}

	public String getOperatesys() {
		return operatesys;
	}
}
