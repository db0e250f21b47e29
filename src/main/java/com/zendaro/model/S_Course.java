/*
 * Plain serializable data holder for one course entry: title, content, image, video address,
 * teacher, timing and counters. Every field is public and also has a getter/setter pair, so
 * callers may read or write either way with the same effect. Nothing here validates or converts
 * values; times and addresses stay as raw strings.
 */
package com.zendaro.model;

import java.io.Serializable;

/**
 * Accessors only copy values in and out; no field is derived from another.
 */
public class S_Course implements Serializable {
	public String CourseImg;
	public String Content;
	public String Title;
	public String Time;
	public int StudyCount;
	public String VideoAdress;
	public String SubmitTime;
	public String Teacher;
	public int CommnetNum;
	public int FavoriteNum;
	public int CourseType;
	/**
	 * URL alone starts as an empty string; every other String field stays null and every int field
	 * stays 0 until set.
	 */
	public String URL = "";
	public int CourseID;
	public int cwid;
	public int studyNum;
	public int readtime;
	public int mark;
	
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
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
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
	public String getVideoAdress() {
		return VideoAdress;
	}
	public void setVideoAdress(String videoAdress) {
		VideoAdress = videoAdress;
	}
	public String getSubmitTime() {
		return SubmitTime;
	}
	public void setSubmitTime(String submitTime) {
		SubmitTime = submitTime;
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
	public void setURL(String uRL) {
		URL = uRL;
	}
	public int getCourseID() {
		return CourseID;
	}
	public void setCourseID(int courseID) {
		CourseID = courseID;
	}
	public int getCwid() {
		return cwid;
	}
	public void setCwid(int cwid) {
		this.cwid = cwid;
	}
	public int getStudyNum() {
		return studyNum;
	}
	public void setStudyNum(int studyNum) {
		this.studyNum = studyNum;
	}
	public int getReadtime() {
		return readtime;
	}
	public void setReadtime(int readtime) {
		this.readtime = readtime;
	}
	public int getMark() {
		return mark;
	}
	public void setMark(int mark) {
		this.mark = mark;
	}
	
		
}
