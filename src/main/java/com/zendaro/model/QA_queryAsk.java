/*
 * Record for one asked question, adding reply content, an answered-count field, asker name and id,
 * and an avatar URL to the question text, time and flags. Every field is a string with a plain
 * getter and setter, so counts such as askcount must be parsed before use.
 */
package com.zendaro.model;

/**
 * Not Serializable, unlike QA_noask, so it cannot be written with ObjectOutputStream or passed
 * where a Serializable is required.
 */
public class QA_queryAsk {

	/*
	 * 问题
	 */
	private String qcontent;
	/*
	 * 提问时间
	 */
	private String datecreate;
	/*
	 * 是否已采纳
	 */
	private String isagree;
	// 是否最佳回答
	private String isbest;
	/*
	 * 编号
	 */
	private String mqid;
	/*
	 * 已回答数
	 */
	private String askcount;
	/*
	 * 用户头像url
	 */
	private String imgpath;
	/*
	 * 回复内容
	 */
	private String acontent;
	/**
	 * anernum, quser and quserid carry no comment; like the others they are stored and returned as
	 * given.
	 */
	private String anernum;
	private String quser;
	private String quserid;

	public String getQuser() {
		return quser;
	}

	public void setQuser(String quser) {
		this.quser = quser;
	}

	public String getQuserid() {
		return quserid;
	}

	public void setQuserid(String quserid) {
		this.quserid = quserid;
	}

	public String getAnernum() {
		return anernum;
	}

	public void setAnernum(String anernum) {
		this.anernum = anernum;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getQcontent() {
		return qcontent;
	}

	public void setQcontent(String qcontent) {
		this.qcontent = qcontent;
	}

	public String getDatecreate() {
		return datecreate;
	}

	public void setDatecreate(String datecreate) {
		this.datecreate = datecreate;
	}

	public String getIsagree() {
		return isagree;
	}

	public void setIsagree(String isagree) {
		this.isagree = isagree;
	}

	public String getMqid() {
		return mqid;
	}

	public void setMqid(String mqid) {
		this.mqid = mqid;
	}

	public String getAskcount() {
		return askcount;
	}

	public void setAskcount(String askcount) {
		this.askcount = askcount;
	}

	public String getAcontent() {
		return acontent;
	}

	public void setAcontent(String acontent) {
		this.acontent = acontent;
	}

	public String getIsbest() {
		return isbest;
	}

	public void setIsbest(String isbest) {
		this.isbest = isbest;
	}

}
