/*
 * One answer to a question: author name and head image, content, time, up count and a best flag,
 * all read through getters; isBest is the only field with a setter.
 */
package com.zendaro.communityStudy.model;

/**
 * 问答的回答
 */
public class DS_QAComment {
	int answerID;
	String name;
	String userHeadImg;
	String answerContent;
	String time;
	int upNum;
	int isBest;

	public int getAnswerID() {
		return answerID;
	}

	public String getName() {
		return name;
	}

	public String getUserHeadImg() {
		return userHeadImg;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public String getTime() {
		return time;
	}

	public int getUpNum() {
		return upNum;
	}

	public int getIsBest() {
		return isBest;
	}

	public void setIsBest(int isBest) {
		this.isBest = isBest;
	}
}
