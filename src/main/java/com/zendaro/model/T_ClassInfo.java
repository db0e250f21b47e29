/*
 * Read-only class notice: id, title and creation date, filled through the fields directly.
 */
package com.zendaro.model;

/**
 * 班级通知
 */
public class T_ClassInfo {
	int mid;
	String title;
	String datecreated;

	public int getMid() {
		return mid;
	}

	public String getTitle() {
		return title;
	}

	public String getDatecreated() {
		return datecreated;
	}
}
