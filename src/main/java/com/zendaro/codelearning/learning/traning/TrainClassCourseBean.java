/*
 * Holds one course in a training class as plain strings. CourseInfoListViewAdapter reads the text
 * fields for display, the flags for button visibility, and the ids as extras and request
 * parameters.
 */
package com.zendaro.codelearning.learning.traning;

public class TrainClassCourseBean {
//	"isks": 0(无考试)/1（有考试）
//	"ExamPaperID": 试卷id

	private String PQID,COURSENAME,REFID,COURSEPATH,LEARNMINUTES,TEACHINGTIME,REMARK,
	IMGPATH,TEACHINGADDRESS,TEACHER,TIID,TASKID,isks,ispg,pgwc,ExamPaperID;

	/**
	 * Passed as "voteid" when the evaluation screen is opened.
	 */
	public String getPQID() {
		return PQID;
	}

	public void setPQID(String pQID) {
		PQID = pQID;
	}

	/**
	 * Sent as extID for the evaluation request, under the "modes" key for the exam request, and as
	 * "tiid" to the scanner.
	 */
	public String getTIID() {
		return TIID;
	}

	public void setTIID(String tIID) {
		TIID = tIID;
	}

	/**
	 * Passed as "taskid" to the scanner screen.
	 */
	public String getTASKID() {
		return TASKID;
	}

	public void setTASKID(String tASKID) {
		TASKID = tASKID;
	}

	public String getCOURSENAME() {
		return COURSENAME;
	}

	public void setCOURSENAME(String cOURSENAME) {
		COURSENAME = cOURSENAME;
	}

	public String getTEACHER() {
		return TEACHER;
	}

	public void setTEACHER(String tEACHER) {
		TEACHER = tEACHER;
	}

	public String getREFID() {
		return REFID;
	}

	public void setREFID(String rEFID) {
		REFID = rEFID;
	}

	public String getCOURSEPATH() {
		return COURSEPATH;
	}

	public void setCOURSEPATH(String cOURSEPATH) {
		COURSEPATH = cOURSEPATH;
	}

	public String getLEARNMINUTES() {
		return LEARNMINUTES;
	}

	public void setLEARNMINUTES(String lEARNMINUTES) {
		LEARNMINUTES = lEARNMINUTES;
	}

	public String getTEACHINGTIME() {
		return TEACHINGTIME;
	}

	public void setTEACHINGTIME(String tEACHINGTIME) {
		TEACHINGTIME = tEACHINGTIME;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getIMGPATH() {
		return IMGPATH;
	}

	public void setIMGPATH(String iMGPATH) {
		IMGPATH = iMGPATH;
	}

	public String getTEACHINGADDRESS() {
		return TEACHINGADDRESS;
	}

	public void setTEACHINGADDRESS(String tEACHINGADDRESS) {
		TEACHINGADDRESS = tEACHINGADDRESS;
	}

	/**
	 * The adapter hides the exam button only when this is exactly "0".
	 */
	public String getIsks() {
		return isks;
	}

	public void setIsks(String isks) {
		this.isks = isks;
	}

	/**
	 * The adapter hides the evaluation button only when this is exactly "0".
	 */
	public String getIspg() {
		return ispg;
	}

	public void setIspg(String ispg) {
		this.ispg = ispg;
	}

	/**
	 * Any value other than "0", including null, makes the adapter show "已评价" and disable the
	 * evaluation button.
	 */
	public String getPgwc() {
		return pgwc;
	}

	public void setPgwc(String pgwc) {
		this.pgwc = pgwc;
	}

	/**
	 * Sent as "id" when the exam screen is opened, in place of TIID.
	 */
	public String getExamPaperID() {
		return ExamPaperID;
	}

	public void setExamPaperID(String examPaperID) {
		ExamPaperID = examPaperID;
	}
	
	
	
}
