/*
 * Serializable record for one question listing: asker, content, creation time, adopted flag, mqid,
 * askcount and the two ltp_ values, each a string stored and returned unchanged.
 */
package com.zendaro.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields makes copies serialized earlier unreadable.
 */
public class QA_noask implements Serializable {

	/*
	 * 提问人
	 */
	private String quser;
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
	/*
	 * 编号
	 */
	private String mqid;
	/**
	 * askcount is a string, so the caller must parse it before doing arithmetic with it.
	 */
	private String askcount;
	private String ltp_rownum;
	private String ltp_rowmode;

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

	public String getQuser() {
		return quser;
	}

	public void setQuser(String quser) {
		this.quser = quser;
	}

	public String getAskcount() {
		return askcount;
	}

	public void setAskcount(String askcount) {
		this.askcount = askcount;
	}

	public String getLtp_rownum() {
		return ltp_rownum;
	}

	public void setLtp_rownum(String ltp_rownum) {
		this.ltp_rownum = ltp_rownum;
	}

	public String getLtp_rowmode() {
		return ltp_rowmode;
	}

	public void setLtp_rowmode(String ltp_rowmode) {
		this.ltp_rowmode = ltp_rowmode;
	}

}
