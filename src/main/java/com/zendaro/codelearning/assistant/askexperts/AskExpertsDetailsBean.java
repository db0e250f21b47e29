/*
 * Plain data holder for one expert record: identifiers, names, phones, company, department,
 * content text, a rating and follow fields. Each field has a getter and setter that pass values
 * through with no conversion or checks.
 */
package com.zendaro.codelearning.assistant.askexperts;

public class AskExpertsDetailsBean {
	/**
	 * Field names are upper case; under Gson's default field-name mapping a JSON key must match
	 * them exactly, e.g. "CLNAME" and not "clName".
	 */
	private String CLID;
	private String IMAGEURL;
	private String KWID;
	private String KEYNAME;
	private String ETID;
	private String TYPENAME;
	private String REMARK;
	private String CLNAME;
	/**
	 * Phone numbers are kept as strings, so a leading zero or a '+' survives as sent.
	 */
	private String PHONE1;
	private String PHONE2;
	private String SEX;
	private String COMPAN;
	private String DEPARTMENT;
	private String LCMODE;
	private String CONTENT;
	/**
	 * The only numeric field; it stays 0 until set.
	 */
	private int MARK = 0;
	private String ERID;
	private String DATECREATED;
	/**
	 * Follow state and count are stored as text, so any check must compare strings, e.g. "0"
	 * rather than 0.
	 */
	private String ISCHERISH;
	private String CHERISHNUM;

	public String getCLID() {
		return CLID;
	}

	public void setCLID(String cLID) {
		CLID = cLID;
	}

	public String getIMAGEURL() {
		return IMAGEURL;
	}

	public void setIMAGEURL(String iMAGEURL) {
		IMAGEURL = iMAGEURL;
	}

	public String getKWID() {
		return KWID;
	}

	public void setKWID(String kWID) {
		KWID = kWID;
	}

	public String getKEYNAME() {
		return KEYNAME;
	}

	public void setKEYNAME(String kEYNAME) {
		KEYNAME = kEYNAME;
	}

	public String getETID() {
		return ETID;
	}

	public void setETID(String eTID) {
		ETID = eTID;
	}

	public String getTYPENAME() {
		return TYPENAME;
	}

	public void setTYPENAME(String tYPENAME) {
		TYPENAME = tYPENAME;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getCLNAME() {
		return CLNAME;
	}

	public void setCLNAME(String cLNAME) {
		CLNAME = cLNAME;
	}

	public String getPHONE1() {
		return PHONE1;
	}

	public void setPHONE1(String pHONE1) {
		PHONE1 = pHONE1;
	}

	public String getPHONE2() {
		return PHONE2;
	}

	public void setPHONE2(String pHONE2) {
		PHONE2 = pHONE2;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public String getCOMPAN() {
		return COMPAN;
	}

	public void setCOMPAN(String cOMPAN) {
		COMPAN = cOMPAN;
	}

	public String getDEPARTMENT() {
		return DEPARTMENT;
	}

	public void setDEPARTMENT(String dEPARTMENT) {
		DEPARTMENT = dEPARTMENT;
	}

	public String getLCMODE() {
		return LCMODE;
	}

	public void setLCMODE(String lCMODE) {
		LCMODE = lCMODE;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

	public int getMARK() {
		return MARK;
	}

	public void setMARK(int mARK) {
		MARK = mARK;
	}

	public String getERID() {
		return ERID;
	}

	public void setERID(String eRID) {
		ERID = eRID;
	}

	public String getDATECREATED() {
		return DATECREATED;
	}

	public void setDATECREATED(String dATECREATED) {
		DATECREATED = dATECREATED;
	}

	public String getISCHERISH() {
		return ISCHERISH;
	}

	public void setISCHERISH(String iSCHERISH) {
		ISCHERISH = iSCHERISH;
	}

	public String getCHERISHNUM() {
		return CHERISHNUM;
	}

	public void setCHERISHNUM(String cHERISHNUM) {
		CHERISHNUM = cHERISHNUM;
	}
}
