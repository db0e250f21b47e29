/*
 * Holds one points-history row for TotalListActivity's paged list. Gson fills it from the
 * queryPoint.do items array through fields named after the upper-case JSON keys.
 */
package com.zendaro.codelearning.assistant.totallist;

public class TotalListBean {

	    /**
	     * Gson matches these names exactly, case included. Every field is a String, so a numeric
	     * JSON value arrives as text.
	     */
	    private String TYPENAME;
	    private String STPID;
	    private String POINTTYPE;
	    private String DATECREATED;
	    private String TOTALPOINT;
		
	    public String getTYPENAME() {
			return TYPENAME;
		}
		public void setTYPENAME(String tYPENAME) {
			TYPENAME = tYPENAME;
		}
		public String getSTPID() {
			return STPID;
		}
		public void setSTPID(String sTPID) {
			STPID = sTPID;
		}
		public String getPOINTTYPE() {
			return POINTTYPE;
		}
		public void setPOINTTYPE(String pOINTTYPE) {
			POINTTYPE = pOINTTYPE;
		}
		public String getDATECREATED() {
			return DATECREATED;
		}
		public void setDATECREATED(String dATECREATED) {
			DATECREATED = dATECREATED;
		}
		public String getTOTALPOINT() {
			return TOTALPOINT;
		}
		public void setTOTALPOINT(String tOTALPOINT) {
			TOTALPOINT = tOTALPOINT;
		}
		
	}
