/*
 * Carries one sign-log entry (ids, item, teacher, task name, teaching time and address, and
 * minutes) as Serializable data. Its fields are public as well as exposed through getters and
 * setters, so direct field writes and setter calls change the same state.
 */
package com.zendaro.four.model;

import java.io.Serializable;

public class SignLog_add implements Serializable {

	/**
	 * The int fields tiid, learnminutes and taskid read 0 until assigned, so 0 cannot be told
	 * apart from a value never set.
	 */
	public int tiid;
	public String itemname;
	public String teacher;
	public String taskname;
	public String teachingtime;
	public String teachingaddress;
	public int learnminutes;
	public int taskid;

	public int getTiid() {
		return tiid;
	}

	public void setTiid(int tiid) {
		this.tiid = tiid;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getTaskname() {
		return taskname;
	}

	public void setTaskname(String taskname) {
		this.taskname = taskname;
	}

	public String getTeachingtime() {
		return teachingtime;
	}

	public void setTeachingtime(String teachingtime) {
		this.teachingtime = teachingtime;
	}

	public String getTeachingaddress() {
		return teachingaddress;
	}

	public void setTeachingaddress(String teachingaddress) {
		this.teachingaddress = teachingaddress;
	}

	public int getLearnminutes() {
		return learnminutes;
	}

	public void setLearnminutes(int learnminutes) {
		this.learnminutes = learnminutes;
	}

	public int getTaskid() {
		return taskid;
	}

	public void setTaskid(int taskid) {
		this.taskid = taskid;
	}

}
