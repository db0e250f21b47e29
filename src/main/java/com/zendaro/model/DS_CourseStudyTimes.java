/*
 * Pairs a course ID with a study count held as a string; id is the local row key, and the two
 * strings carry the data.
 */
package com.zendaro.model;

/**
 * 课程学习次数（本地表，也以 CourseStudyJson 上传）
 */
public class DS_CourseStudyTimes {
	public int id;// FinalDb 主键
	public String CourseID;
	public String Times;// 学习次数

	public String getCourseID() {
		return CourseID;
	}

	public void setCourseID(String courseID) {
		CourseID = courseID;
	}

	public String getTimes() {
		return Times;
	}

	public void setTimes(String times) {
		Times = times;
	}
}
