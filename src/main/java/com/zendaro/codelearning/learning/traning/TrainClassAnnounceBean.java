/*
 * Holds one announcement record as plain string fields, each with a getter and setter and named
 * after the keys listed below.
 */
package com.zendaro.codelearning.learning.traning;

public class TrainClassAnnounceBean {
	/**
	 * MID: "170",    模块id
    REFID: "1",       引用id
    TITLE: "123",         标题
    MTYPE: "5",     模块类型
    MTYPETEXT: "问卷",  模块类型
    DATECREATED: "2015-12-23", 创建时间
    CREATOR:   创建人
    IMGAEPATH:   公告img路径
    URL: 公告图片地址
    CONTENT: "<div>234</div>"  公告内容
	 */
	private String MID;

	private String REFID;

	private String TITLE;

	private String MTYPE;

	private String MTYPETEXT;

	/**
	 * The creation date is kept as the server's text, and nothing here parses it.
	 */
	private String DATECREATED;

	private String CREATOR;

	private String IMGAEPATH;
	
	/**
	 * Kept apart from IMGAEPATH; the two are separate fields with no link between them in this
	 * class.
	 */
	private String URL;
	
	private String CONTENT;

	public String getMID() {
		return MID;
	}

	public void setMID(String mID) {
		MID = mID;
	}

	public String getREFID() {
		return REFID;
	}

	public void setREFID(String rEFID) {
		REFID = rEFID;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	public String getMTYPE() {
		return MTYPE;
	}

	public void setMTYPE(String mTYPE) {
		MTYPE = mTYPE;
	}

	public String getMTYPETEXT() {
		return MTYPETEXT;
	}

	public void setMTYPETEXT(String mTYPETEXT) {
		MTYPETEXT = mTYPETEXT;
	}

	public String getDATECREATED() {
		return DATECREATED;
	}

	public void setDATECREATED(String dATECREATED) {
		DATECREATED = dATECREATED;
	}

	public String getCREATOR() {
		return CREATOR;
	}

	public void setCREATOR(String cREATOR) {
		CREATOR = cREATOR;
	}

	public String getIMGAEPATH() {
		return IMGAEPATH;
	}

	public void setIMGAEPATH(String iMGAEPATH) {
		IMGAEPATH = iMGAEPATH;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	

}
