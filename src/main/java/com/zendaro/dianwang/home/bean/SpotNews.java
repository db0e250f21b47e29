/*
 * Plain holder for one item: a text content, an address string and three ints, ltp_rowmode,
 * ltp_rownum and tcid. The ints read as 0 and the strings as null until set. Getters and setters
 * only copy values in and out.
 */
package com.zendaro.dianwang.home.bean;

public class SpotNews {
		private String contentname; //内容
		private String iocpath;//地址
		private int ltp_rowmode;
		private int ltp_rownum;
		private int tcid;
		public String getContentname() {
			return contentname;
		}
		public void setContentname(String contentname) {
			this.contentname = contentname;
		}
		public String getIocpath() {
			return iocpath;
		}
		public void setIocpath(String iocpath) {
			this.iocpath = iocpath;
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
		public int getTcid() {
			return tcid;
		}
		public void setTcid(int tcid) {
			this.tcid = tcid;
		}
}
