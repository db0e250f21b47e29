/*
 * Plain record of one login entry holding its time, status code, IP and operating system as
 * strings. App_operationAdpter displays it and turns status "0" or "1" into text.
 */
package com.zendaro.four.model;

/***
 * 操作记录实体类
 */
public class App_OP {
	private String logintime;//登录时间
	private String logstatus;//登陆状态
    private String ip;
    private String operatesys;//操作系统
    public String getLogintime() {
		return logintime;
	}
	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}
	public String getLogstatus() {
		return logstatus;
	}
	public void setLogstatus(String logstatus) {
		this.logstatus = logstatus;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getOperatesys() {
		return operatesys;
	}
	public void setOperatesys(String operatesys) {
		this.operatesys = operatesys;
	}
	
   
}
