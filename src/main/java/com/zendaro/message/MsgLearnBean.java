/*
 * One training message from the server. Its fields are set by parsing and mostly read through
 * getters.
 */
package com.zendaro.message;

/**
 * 培训消息
 */
public class MsgLearnBean {
	private String dpid;// 消息ID
	private String resid;// 关联的培训班ID
	private String type;// 消息类型
	private String status;// 0未读，1已读，其它为失效
	private String jgtitle;// 标题
	private String jgcontent;// 内容
	private String dataStr;// 时间

	public String getDpid() {
		return dpid;
	}

	public String getResid() {
		return resid;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The only setter, so status is the one field a caller can change after parsing, for example
	 * to "1" once the message has been read.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getJgtitle() {
		return jgtitle;
	}

	public String getJgcontent() {
		return jgcontent;
	}

	public String getDataStr() {
		return dataStr;
	}
}
