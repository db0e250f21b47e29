/*
 * Plain mutable holder for a paper name, a path and three int values; nothing is validated, unset
 * ints read as 0, and unlike DW_Exam it does not implement Serializable.
 */
package com.zendaro.dianwang.exam.bean;

public class HostExam {
	private String papername;
	private String path;
	private int epid;
	private int ltp_rowmode;
	private int ltp_rownum;
	public String getPapername() {
		return papername;
	}
	public void setPapername(String papername) {
		this.papername = papername;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public int getEpid() {
		return epid;
	}
	public void setEpid(int epid) {
		this.epid = epid;
	}
	public int getLtp_rowmode() {
		return ltp_rowmode;
	}
	public void setLtp_rowmode(int ltp_rowmode) {
		this.ltp_rowmode = ltp_rowmode;
	}
	public int getLtp_rownum() {
		return ltp_rownum;
	}
	public void setLtp_rownum(int ltp_rownum) {
		this.ltp_rownum = ltp_rownum;
	}
	
	
	
}
