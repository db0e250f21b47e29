/*
 * Data holder for a topic's content; fields are package-private, so code outside this package
 * reaches them only through the getters and setters, and no value is validated.
 */
package com.zendaro.communityStudy.model;

/**
 * 话题内容
 */
public class DS_TopicContent {
	String asname;
	String fontword;
	String ascontent;
	String time;
	String imgUrl;
	/**
	 * If filled through Utils.FillList, Gson matches JSON keys to field names exactly, so this one
	 * needs the key DusCount with a capital D; the setter assigns it without this for the same
	 * naming reason.
	 */
	int DusCount;
    String datecreated;
    /**
     * Held as text rather than a boolean; no conversion is done here.
     */
    String isjoin;
    int asid;
	public String getAsname() {
		return asname;
	}
	public void setAsname(String asname) {
		this.asname = asname;
	}
	public String getFontword() {
		return fontword;
	}
	public void setFontword(String fontword) {
		this.fontword = fontword;
	}
	public String getAscontent() {
		return ascontent;
	}
	public void setAscontent(String ascontent) {
		this.ascontent = ascontent;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public int getDusCount() {
		return DusCount;
	}
	public void setDusCount(int dusCount) {
		DusCount = dusCount;
	}
	public String getDatecreated() {
		return datecreated;
	}
	public void setDatecreated(String datecreated) {
		this.datecreated = datecreated;
	}
	public String getIsjoin() {
		return isjoin;
	}
	public void setIsjoin(String isjoin) {
		this.isjoin = isjoin;
	}
	public int getAsid() {
		return asid;
	}
	public void setAsid(int asid) {
		this.asid = asid;
	}

}
