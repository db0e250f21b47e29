/*
 * A course category entry with classId, parentID, name and course count, readable only through
 * getters.
 */
package com.zendaro.course.model;

/**
 * 课程分类
 */
public class DS_CourseClassInfo {
	int classId;
	int parentID;
	String name;
	int courseNum;

	public int getClassId() {
		return classId;
	}

	public int getParentID() {
		return parentID;
	}

	public String getName() {
		return name;
	}

	public int getCourseNum() {
		return courseNum;
	}
}
