/*
 * Serializable record of four int fields and two String remarks, with one getter/setter pair per
 * field. The ints default to 0 and the remarks to null until set.
 */
package com.zendaro.model;

import java.io.Serializable;

/**
 * 教学优化评价实体
 */
public class T_CourseDetail implements Serializable{
	private int sstatus;
	private int pqid;
	private int pjid;
	private String remark;
	private String teacherremark;
	/**
	 * checkbox is stored as an int rather than a boolean, so any value range is left to the
	 * caller.
	 */
	private int checkbox;
	public int getSstatus() {
		return sstatus;
	}
	public void setSstatus(int sstatus) {
		this.sstatus = sstatus;
	}
	public int getPqid() {
		return pqid;
	}
	public void setPqid(int pqid) {
		this.pqid = pqid;
	}
	public int getPjid() {
		return pjid;
	}
	public void setPjid(int pjid) {
		this.pjid = pjid;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTeacherremark() {
		return teacherremark;
	}
	public void setTeacherremark(String teacherremark) {
		this.teacherremark = teacherremark;
	}
	public int getCheckbox() {
		return checkbox;
	}
	public void setCheckbox(int checkbox) {
		this.checkbox = checkbox;
	}
	
	
}
