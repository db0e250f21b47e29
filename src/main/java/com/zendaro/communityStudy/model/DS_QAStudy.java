/*
 * A community question with its ids, text, asker and time, exposed read-only; being Serializable,
 * it can be put into an Intent or Bundle. questionID (int) and questionid (String) are separate
 * fields.
 */
package com.zendaro.communityStudy.model;

import java.io.Serializable;

/**
 * 社区问答的问题
 */
public class DS_QAStudy implements Serializable {
	int questionID;
	String questionid;
	String question;
	int askerID;
	String askername;
	String time;
	String isagree;

	public int getQuestionID() {
		return questionID;
	}

	public String getQuestionid() {
		return questionid;
	}

	public String getQuestion() {
		return question;
	}

	public int getAskerID() {
		return askerID;
	}

	public String getAskername() {
		return askername;
	}

	public String getTime() {
		return time;
	}

	public String getIsagree() {
		return isagree;
	}
}
