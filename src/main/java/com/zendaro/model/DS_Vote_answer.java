/*
 * Carries one survey answer: callers set UTID, num and type as plain ints and answer as text, but
 * only UTID and answer can be read back.
 */
package com.zendaro.model;

/**
 * 问卷的一题答案
 */
public class DS_Vote_answer {
	int UTID;
	int num;
	int type;
	String answer;

	public int getUTID() {
		return UTID;
	}

	public void setUTID(int UTID) {
		this.UTID = UTID;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
