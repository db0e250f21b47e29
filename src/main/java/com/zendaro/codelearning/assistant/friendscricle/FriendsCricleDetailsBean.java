/*
 * Serializable record of string fields plus a list of attached file entries. Each field is public
 * and also has a getter and setter that return or store it unchanged.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import java.io.Serializable;
import java.util.List;

public class FriendsCricleDetailsBean implements Serializable {
	public String MAID;
	public String MQID;
	public String ACONTENT;
	public String AUSER;
	public String AUSERID;
	public String DATECREATE;
	public String ISBEST;
	public String ISAGREE;
	public String IMGPATH;
	/**
	 * Holds the list passed to setFileinfo as the same reference, not a copy, so changes made
	 * through either reference are seen by both. It stays null until it is set.
	 */
	public List<FriendsCricleFileinfo> fileinfo;
	public String getMAID() {
		return MAID;
	}
	public void setMAID(String mAID) {
		MAID = mAID;
	}
	public String getMQID() {
		return MQID;
	}
	public void setMQID(String mQID) {
		MQID = mQID;
	}
	public String getACONTENT() {
		return ACONTENT;
	}
	public void setACONTENT(String aCONTENT) {
		ACONTENT = aCONTENT;
	}
	public String getAUSER() {
		return AUSER;
	}
	public void setAUSER(String aUSER) {
		AUSER = aUSER;
	}
	public String getAUSERID() {
		return AUSERID;
	}
	public void setAUSERID(String aUSERID) {
		AUSERID = aUSERID;
	}
	public String getDATECREATE() {
		return DATECREATE;
	}
	public void setDATECREATE(String dATECREATE) {
		DATECREATE = dATECREATE;
	}
	public String getISBEST() {
		return ISBEST;
	}
	public void setISBEST(String iSBEST) {
		ISBEST = iSBEST;
	}
	public String getISAGREE() {
		return ISAGREE;
	}
	public void setISAGREE(String iSAGREE) {
		ISAGREE = iSAGREE;
	}
	public String getIMGPATH() {
		return IMGPATH;
	}
	public void setIMGPATH(String iMGPATH) {
		IMGPATH = iMGPATH;
	}
	public List<FriendsCricleFileinfo> getFileinfo() {
		return fileinfo;
	}
	public void setFileinfo(List<FriendsCricleFileinfo> fileinfo) {
		this.fileinfo = fileinfo;
	}
	
}
