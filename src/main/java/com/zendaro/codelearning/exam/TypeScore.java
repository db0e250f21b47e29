/*
 * Pairs a question-type code (1 to 5, as noted below) with that type's score.
 */
package com.zendaro.codelearning.exam;

/**
 * 各题型得分
 */
public class TypeScore {
	private String type;// 题型：1单选，2多选，3填空，4判断，5问答
	private String score;// 该题型得分

	public String getType() {
		return type;
	}

	public String getScore() {
		return score;
	}
}
