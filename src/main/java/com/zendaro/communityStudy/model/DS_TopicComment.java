/*
 * Plain data holder for one topic comment, with public fields and matching getters and setters, so
 * values can be read or written either way and nothing is checked or converted.
 */
package com.zendaro.communityStudy.model;

/**
 * 话题评论
 */
public class DS_TopicComment {
	/**
	 * Kept as a String while userid is an int, so the two cannot be compared without parsing.
	 */
	public String asuserid;
	public String imgpath;
	public String useralias;
	public String asccontent;
	public int ascid;
	public int asid;
	public int userid;
	/**
	 * Stored as raw text; no date parsing or formatting happens in this class.
	 */
	public String datecreate;
	public String getAsuserid() {
		return asuserid;
	}
	public void setAsuserid(String asuserid) {
		this.asuserid = asuserid;
	}
	public int getAscid() {
		return ascid;
	}
	public void setAscid(int ascid) {
		this.ascid = ascid;
	}
	public int getAsid() {
		return asid;
	}
	public void setAsid(int asid) {
		this.asid = asid;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public String getImgpath() {
		return imgpath;
	}
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	public String getAsccontent() {
		return asccontent;
	}
	public void setAsccontent(String asccontent) {
		this.asccontent = asccontent;
	}
	public String getUseralias() {
		return useralias;
	}
	public void setUseralias(String useralias) {
		this.useralias = useralias;
	}
	public String getDatecreate() {
		return datecreate;
	}
	public void setDatecreate(String datecreate) {
		this.datecreate = datecreate;
	}
}
