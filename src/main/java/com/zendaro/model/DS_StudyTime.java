/*
 * Pairs a course ID with a study duration in seconds, held as a string, so callers must parse it
 * before doing arithmetic.
 */
package com.zendaro.model;

/**
 * 课程学习时长（本地表，也以 StudyTimeJson 上传）
 */
public class DS_StudyTime {
	public int id;// FinalDb 主键
	public String CourseID;
	public String StudyTime;// 学习时长（秒）

	public String getCourseID() {
		return CourseID;
	}

	public void setCourseID(String courseID) {
		CourseID = courseID;
	}

	public String getStudyTime() {
		return StudyTime;
	}

	public void setStudyTime(String studyTime) {
		StudyTime = studyTime;
	}
}
