/*
 * Holds one course record (id, title, image, content, times, counts, teacher, type, URL and two
 * further ints) as private fields reached only through plain getters and setters. Being
 * Serializable, an instance can be placed whole into an Intent or Bundle extra; int fields read as
 * 0 and String fields as null until set.
 */
package com.zendaro.four.model;

import java.io.Serializable;

public class SC_seachrsult implements Serializable {

	private int CourseID;
	private String Title;
	private String CourseImg;
	private String Content;
	private String Time;
	private int StudyCount;
	private String Teacher;
	private int CommnetNum;
	private int FavoriteNum;
	private int CourseType;
	private String URL;
	private String SubmitTime;
	private int cwid;
	private int mark;

	public int getCourseID() {
		return CourseID;
	}

	/**
	 * Parameter names differ from the capitalised fields only in case, which is why the assignment
	 * reaches the field without this; giving a parameter the field's exact name would turn it into
	 * a self-assignment.
	 */
	public void setCourseID(int courseID) {
		CourseID = courseID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getCourseImg() {
		return CourseImg;
	}

	public void setCourseImg(String courseImg) {
		CourseImg = courseImg;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public int getStudyCount() {
		return StudyCount;
	}

	public void setStudyCount(int studyCount) {
		StudyCount = studyCount;
	}

	public String getTeacher() {
		return Teacher;
	}

	public void setTeacher(String teacher) {
		Teacher = teacher;
	}

	public int getCommnetNum() {
		return CommnetNum;
	}

	public void setCommnetNum(int commnetNum) {
		CommnetNum = commnetNum;
	}

	public int getFavoriteNum() {
		return FavoriteNum;
	}

	public void setFavoriteNum(int favoriteNum) {
		FavoriteNum = favoriteNum;
	}

	public int getCourseType() {
		return CourseType;
	}

	public void setCourseType(int courseType) {
		CourseType = courseType;
	}

	public String getURL() {
		return URL;
	}

	/**
	 * The parameter uRL follows the same case rule against the field URL.
	 */
	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getSubmitTime() {
		return SubmitTime;
	}

	public void setSubmitTime(String submitTime) {
		SubmitTime = submitTime;
	}

	public int getCwid() {
		return cwid;
	}

	public void setCwid(int cwid) {
		this.cwid = cwid;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

}
