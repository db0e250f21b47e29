/*
 * Serializable record holding the same eight string fields as QA_querAnswer, but as a separate
 * class, so moving data between the two means copying each field.
 */
package com.zendaro.model;

import java.io.Serializable;

/**
 * @ClassName: QA_querAskAdopt
 * @Description: 我被采纳回答问题
 *
 */
public class QA_querAskAdopt implements Serializable {

	/**
	 * 回答人
	 */
	private String auser;
	/**
	 * 回答人id
	 */
	private String auserid;
	/**
	 * 回答时间
	 */
	private String datecreate;
	/**
	 * 是否最佳回答
	 */
	private String isbest;
	/**
	 * 是否已采纳
	 */
	private String isagree;
	/**
	 *用户头像id
	 */
	private String imgpath;
	/**
	 * 问题编号
	 */
	private String maid;

	/**
	 * Handled like the other fields: stored by its setter and returned by its getter unchanged.
	 */
	private String acontent;

	

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getMaid() {
		return maid;
	}

	public void setMaid(String maid) {
		this.maid = maid;
	}

	public String getAcontent() {
		return acontent;
	}

	public void setAcontent(String acontent) {
		this.acontent = acontent;
	}

	public String getAuser() {
		return auser;
	}

	public void setAuser(String auser) {
		this.auser = auser;
	}

	public String getAuserid() {
		return auserid;
	}

	public void setAuserid(String auserid) {
		this.auserid = auserid;
	}

	public String getDatecreate() {
		return datecreate;
	}

	public void setDatecreate(String datecreate) {
		this.datecreate = datecreate;
	}

	/**
	 * isbest and isagree are text, not booleans; a field never set reads as null.
	 */
	public String getIsbest() {
		return isbest;
	}

	public void setIsbest(String isbest) {
		this.isbest = isbest;
	}

	public String getIsagree() {
		return isagree;
	}

	public void setIsagree(String isagree) {
		this.isagree = isagree;
	}


}
