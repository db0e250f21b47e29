/*
 * Data holder for one topic discussion entry, exposing package-private fields through getters and
 * setters with no checks.
 */
package com.zendaro.communityStudy.model;

/**
 * 话题讨论
 */
public class DS_TopicStudy {
	int asid;
	String asname;
	String datecreated;
	String fontword;
	String imgpath;
	/**
	 * Held as a String, so numeric use needs parsing first, for example with Helper.strToInt and a
	 * default.
	 */
	String readtimes;
	public int getAsid() {
		return asid;
	}
	public void setAsid(int asid) {
		this.asid = asid;
	}
	public String getAsname() {
		return asname;
	}
	public void setAsname(String asname) {
		this.asname = asname;
	}
	public String getDatecreated() {
		return datecreated;
	}
	public void setDatecreated(String datecreated) {
		this.datecreated = datecreated;
	}
	public String getFontword() {
		return fontword;
	}
	public void setFontword(String fontword) {
		this.fontword = fontword;
	}
	public String getImgpath() {
		return imgpath;
	}
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	public String getReadtimes() {
		return readtimes;
	}
	public void setReadtimes(String readtimes) {
		this.readtimes = readtimes;
	}
}
