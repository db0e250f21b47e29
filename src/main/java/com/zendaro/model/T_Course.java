/*
 * Serializable record whose thirteen fields are all private Strings, read and written through
 * matching getters and setters. Dates, day counts and the checked state are all held as text, so
 * no parsing or range checks happen here. Until a setter runs, every getter returns null.
 */
package com.zendaro.model;

import java.io.Serializable;

/**
 * 教学优化评价实体
 */
public class T_Course implements Serializable{
	private String TSPID;
	private String TASKID;
	private String IMGAEPATH;
	private String STARTDATE;
	private String DAYS;
	private String CDNAME;
	private String USERNAME;
	private String USERALIAS;
	private String SERIALNAME;
	/**
	 * CHECKED, CHECKEDTEXT and CHECKEDDATE are independent strings; setting one does not change
	 * the others.
	 */
	private String CHECKED;
	private String CHECKEDTEXT;
	private String TASKNAME;
	private String CHECKEDDATE;
	public String getTSPID() {
		return TSPID;
	}
	public void setTSPID(String tSPID) {
		TSPID = tSPID;
	}
	public String getTASKID() {
		return TASKID;
	}
	public void setTASKID(String tASKID) {
		TASKID = tASKID;
	}
	public String getIMGAEPATH() {
		return IMGAEPATH;
	}
	public void setIMGAEPATH(String iMGAEPATH) {
		IMGAEPATH = iMGAEPATH;
	}
	public String getSTARTDATE() {
		return STARTDATE;
	}
	public void setSTARTDATE(String sTARTDATE) {
		STARTDATE = sTARTDATE;
	}
	public String getDAYS() {
		return DAYS;
	}
	public void setDAYS(String dAYS) {
		DAYS = dAYS;
	}
	public String getCDNAME() {
		return CDNAME;
	}
	public void setCDNAME(String cDNAME) {
		CDNAME = cDNAME;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public String getUSERALIAS() {
		return USERALIAS;
	}
	public void setUSERALIAS(String uSERALIAS) {
		USERALIAS = uSERALIAS;
	}
	public String getSERIALNAME() {
		return SERIALNAME;
	}
	public void setSERIALNAME(String sERIALNAME) {
		SERIALNAME = sERIALNAME;
	}
	
	public String getCHECKEDTEXT() {
		return CHECKEDTEXT;
	}
	public void setCHECKEDTEXT(String cHECKEDTEXT) {
		CHECKEDTEXT = cHECKEDTEXT;
	}
	public String getCHECKED() {
		return CHECKED;
	}
	public void setCHECKED(String cHECKED) {
		CHECKED = cHECKED;
	}
	public String getTASKNAME() {
		return TASKNAME;
	}
	public void setTASKNAME(String tASKNAME) {
		TASKNAME = tASKNAME;
	}
	public String getCHECKEDDATE() {
		return CHECKEDDATE;
	}
	public void setCHECKEDDATE(String cHECKEDDATE) {
		CHECKEDDATE = cHECKEDDATE;
	}
	
}
