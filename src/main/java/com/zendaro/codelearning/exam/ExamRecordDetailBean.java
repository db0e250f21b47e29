/*
 * One exam attempt: its sequence number, score, error count, time and answer-record id. Score and
 * time are strings; the counts are ints.
 */
package com.zendaro.codelearning.exam;

/**
 * 一次考试的作答记录
 */
public class ExamRecordDetailBean {
	private int num;// 第几次
	private String score;// 得分
	private int errorCount;// 错题数
	private String tempTime;// 考试时间
	private String jpLid;// 作答记录ID

	public int getNum() {
		return num;
	}

	public String getScore() {
		return score;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public String getTempTime() {
		return tempTime;
	}

	public String getJpLid() {
		return jpLid;
	}
}
