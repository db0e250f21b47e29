/*
 * Serializable record for one experience entry. Gson fills it from the search reply's items,
 * matching JSON keys to these field names, and the detail screen receives it as an Intent extra.
 * Every field is a String, and the accessors only get and set them.
 */
package com.zendaro.codelearning.assistant.know;

import java.io.Serializable;

public class knowlist_bean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String EXPID;
	private String ETITLE;
	private String EUSER;
	private String EUSEID;
	private String DATECREATE;
	private String READTIME;
	private String IMGPATH;
	private String CommentNum;
	
	/**
	 * Stored URL-encoded; the detail screen decodes it and turns its line breaks and [img]…[/img]
	 * markers into HTML.
	 */
	private String content; //经验内容
	
	private String TEXT;
	/**
	 * The detail screen treats only the exact value "1" as collected.
	 */
	private String isCollect;

	public String getEXPID() {
		return EXPID;
	}

	public void setEXPID(String eXPID) {
		EXPID = eXPID;
	}

	public String getETITLE() {
		return ETITLE;
	}

	public void setETITLE(String eTITLE) {
		ETITLE = eTITLE;
	}

	public String getEUSER() {
		return EUSER;
	}

	public void setEUSER(String eUSER) {
		EUSER = eUSER;
	}

	public String getEUSEID() {
		return EUSEID;
	}

	public void setEUSEID(String eUSEID) {
		EUSEID = eUSEID;
	}

	public String getDATECREATE() {
		return DATECREATE;
	}

	public void setDATECREATE(String dATECREATE) {
		DATECREATE = dATECREATE;
	}

	public String getREADTIME() {
		return READTIME;
	}

	public void setREADTIME(String rEADTIME) {
		READTIME = rEADTIME;
	}

	public String getIMGPATH() {
		return IMGPATH;
	}

	public void setIMGPATH(String iMGPATH) {
		IMGPATH = iMGPATH;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}



    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getTEXT() {
		return TEXT;
	}

	public void setTEXT(String tEXT) {
		TEXT = tEXT;
	}

}
