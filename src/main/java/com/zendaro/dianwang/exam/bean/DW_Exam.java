/*
 * Serializable holder for one exam record, filled and read through plain getters and setters with
 * no validation or conversion. Nearly every value is kept as a String, so any numeric use of it
 * needs parsing by the caller. Only id and EPID are ints, and the download flag is a boolean.
 */
package com.zendaro.dianwang.exam.bean;

import java.io.Serializable;

public class DW_Exam implements Serializable {

	/**
	 * Public, so it can be read or written directly as well as through getId and setId; it
	 * defaults to 0.
	 */
	public int id;
	private String PAPERNAME;
	private String TIMES;
	private String MAKECOUNT;
	private String EXAMSECOND;
	private String EXAMTIMES;
	private String TOPICMODE;
	private String NEEDPF;
	private String DATECREATED;
	private String DATERANGE;
	private String CREATOR;
	private String TOTAL;
	/**
	 * Package-private and false until setDownload(true) is called; its getter is isDownload(), not
	 * getIsDownload().
	 */
	boolean isDownload=false;
	/**
	 * Stays 0 when never set, so an unset value cannot be told apart from a real 0.
	 */
	private int EPID;
	public int getEPID() {
		return EPID;
	}
	public void setEPID(int ePID) {
		EPID = ePID;
	}
	public boolean isDownload() {
		return isDownload;
	}
	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPAPERNAME() {
		return PAPERNAME;
	}
	public void setPAPERNAME(String pAPERNAME) {
		PAPERNAME = pAPERNAME;
	}
	public String getTIMES() {
		return TIMES;
	}
	public void setTIMES(String tIMES) {
		TIMES = tIMES;
	}
	public String getMAKECOUNT() {
		return MAKECOUNT;
	}
	public void setMAKECOUNT(String mAKECOUNT) {
		MAKECOUNT = mAKECOUNT;
	}
	public String getEXAMSECOND() {
		return EXAMSECOND;
	}
	public void setEXAMSECOND(String eXAMSECOND) {
		EXAMSECOND = eXAMSECOND;
	}
	public String getEXAMTIMES() {
		return EXAMTIMES;
	}
	public void setEXAMTIMES(String eXAMTIMES) {
		EXAMTIMES = eXAMTIMES;
	}
	public String getTOPICMODE() {
		return TOPICMODE;
	}
	public void setTOPICMODE(String tOPICMODE) {
		TOPICMODE = tOPICMODE;
	}
	public String getNEEDPF() {
		return NEEDPF;
	}
	public void setNEEDPF(String nEEDPF) {
		NEEDPF = nEEDPF;
	}
	public String getDATECREATED() {
		return DATECREATED;
	}
	public void setDATECREATED(String dATECREATED) {
		DATECREATED = dATECREATED;
	}
	public String getDATERANGE() {
		return DATERANGE;
	}
	public void setDATERANGE(String dATERANGE) {
		DATERANGE = dATERANGE;
	}
	public String getCREATOR() {
		return CREATOR;
	}
	public void setCREATOR(String cREATOR) {
		CREATOR = cREATOR;
	}
	public String getTOTAL() {
		return TOTAL;
	}
	public void setTOTAL(String tOTAL) {
		TOTAL = tOTAL;
	}
	
	
}
