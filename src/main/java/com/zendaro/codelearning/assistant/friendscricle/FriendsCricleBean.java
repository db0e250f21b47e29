/*
 * Serializable record for one post, carried through an Intent extra to the details screen. Every
 * value is kept as a String, counts included. MQID identifies the question in the details screen's
 * requests. FileInfo and Tags carry the post's attachments and tags.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import java.io.Serializable;
import java.util.List;

public class FriendsCricleBean implements Serializable{
	
	
	public String QCONTENT;//问题内容
	
	public String QUSERID;//发帖者ID

	public String QUSER;//发帖者姓名
	
	public String ASKCOUNT;
	
	public String DATECREATE;//发贴时间
	
	public String TYPEID;//帖子分类
	
	
	public String ISAGREE;//有用数
	
	
	/**
	 * Question id; the details screen sends it when collecting, loading answers and replying.
	 */
	public String MQID;
	
	public String AnswerNum;//回答数
	
	/**
	 * The details screen treats "1" as already collected and any other value, null included, as
	 * not collected.
	 */
	public String isCherish;//是否已收藏
	
	/**
	 * May be null or empty; the details screen checks both before building the image grid and
	 * reads each entry's file name.
	 */
	public List<FriendsCricleFileinfo> FileInfo;
	
	public String getQCONTENT() {
		return QCONTENT;
	}
	public void setQCONTENT(String qCONTENT) {
		QCONTENT = qCONTENT;
	}
	public String getQUSER() {
		return QUSER;
	}
	public void setQUSER(String qUSER) {
		QUSER = qUSER;
	}
	public String getASKCOUNT() {
		return ASKCOUNT;
	}
	public void setASKCOUNT(String aSKCOUNT) {
		ASKCOUNT = aSKCOUNT;
	}
	public String getDATECREATE() {
		return DATECREATE;
	}
	public void setDATECREATE(String dATECREATE) {
		DATECREATE = dATECREATE;
	}
	public String getTYPEID() {
		return TYPEID;
	}
	public void setTYPEID(String tYPEID) {
		TYPEID = tYPEID;
	}
	public String getISAGREE() {
		return ISAGREE;
	}
	public void setISAGREE(String iSAGREE) {
		ISAGREE = iSAGREE;
	}
	public String getMQID() {
		return MQID;
	}
	public void setMQID(String mQID) {
		MQID = mQID;
	}
	public String getAnswerNum() {
		return AnswerNum;
	}
	public void setAnswerNum(String answerNum) {
		AnswerNum = answerNum;
	}
	public String getIsCherish() {
		return isCherish;
	}
	public void setIsCherish(String isCherish) {
		this.isCherish = isCherish;
	}
	
	/**
	 * Not read by the details screen.
	 */
	public String IMGPATH;
	public String getIMGPATH() {
		return IMGPATH;
	}
	public void setIMGPATH(String iMGPATH) {
		IMGPATH = iMGPATH;
	}
	
	
	/**
	 * Not read by the details screen, which takes its tags from a separate "tags" extra.
	 */
	public List<String> Tags;
	public List<String> getTags() {
		return Tags;
	}
	public void setTags(List<String> tags) {
		Tags = tags;
	}
	public List<FriendsCricleFileinfo> getFileInfo() {
		return FileInfo;
	}
	public void setFileInfo(List<FriendsCricleFileinfo> fileInfo) {
		FileInfo = fileInfo;
	}
	public String getQUSERID() {
		return QUSERID;
	}
	public void setQUSERID(String qUSERID) {
		QUSERID = qUSERID;
	}
	
	
	
	
}
