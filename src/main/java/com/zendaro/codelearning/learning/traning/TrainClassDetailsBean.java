/*
 * Holds a training class's detail fields as plain strings with getters and setters; REMARK alone
 * has a non-null default.
 */
package com.zendaro.codelearning.learning.traning;

public class TrainClassDetailsBean {

	// "PQID": "18",
	// "TASKID": "1",
	// "TASKNAME": "test"
	// "IMGAEPATH": "/?/TestProject/issued/dsddf/85000321/opinion_list/closed/2015120703564502b.png",
	// "CDNAME": "hgj"
	// "STARTDATE": "2015-11-20T14:00:00Z"
	// "REMARK": "我去蛀人你"
	// "YXSJ": 0/30

	private String PQID, TASKID, TASKNAME, IMGAEPATH, CDNAME, STARTDATE;
	/**
	 * Starts as an empty string, so the getter returns "" rather than null when no remark has been
	 * set.
	 */
	private String REMARK = "";
	/**
	 * Both are kept as raw strings, and nothing in this class interprets their values.
	 */
	private String YXSJ,pgwc;

	public String getPQID() {
		return PQID;
	}

	public void setPQID(String pQID) {
		PQID = pQID;
	}

	public String getTASKID() {
		return TASKID;
	}

	public void setTASKID(String tASKID) {
		TASKID = tASKID;
	}

	public String getTASKNAME() {
		return TASKNAME;
	}

	public void setTASKNAME(String tASKNAME) {
		TASKNAME = tASKNAME;
	}

	public String getIMGAEPATH() {
		return IMGAEPATH;
	}

	public void setIMGAEPATH(String iMGAEPATH) {
		IMGAEPATH = iMGAEPATH;
	}

	public String getCDNAME() {
		return CDNAME;
	}

	public void setCDNAME(String cDNAME) {
		CDNAME = cDNAME;
	}

	public String getSTARTDATE() {
		return STARTDATE;
	}

	public void setSTARTDATE(String sTARTDATE) {
		STARTDATE = sTARTDATE;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getYXSJ() {
		return YXSJ;
	}

	public void setYXSJ(String yXSJ) {
		YXSJ = yXSJ;
	}

	public String getPgwc() {
		return pgwc;
	}

	public void setPgwc(String pgwc) {
		this.pgwc = pgwc;
	}
	

}
