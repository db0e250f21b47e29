/*
 * Plain record of one exam paper's progress: id, ExamPaperID, HaveDownNum, WrongNum and modes.
 * Each is a public int that can also be reached through its getter and setter.
 */
package com.zendaro.test.model;

public class DS_QuesRecord {
	public int id;
	public int ExamPaperID;
	public int HaveDownNum;
	public int WrongNum;
	public int modes;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getExamPaperID() {
		return ExamPaperID;
	}

	public void setExamPaperID(int examPaperID) {
		ExamPaperID = examPaperID;
	}

	public int getHaveDownNum() {
		return HaveDownNum;
	}

	public void setHaveDownNum(int haveDownNum) {
		HaveDownNum = haveDownNum;
	}

	public int getWrongNum() {
		return WrongNum;
	}

	public void setWrongNum(int wrongNum) {
		WrongNum = wrongNum;
	}

	public int getModes() {
		return modes;
	}

	public void setModes(int modes) {
		this.modes = modes;
	}

}
