/*
 * Holds one expert type record as plain strings: id, name, remark, creation date and user alias.
 * AskExpertsView1_KeyAdapter shows only TYPENAME for each entry, so the other fields are just
 * carried along.
 */
package com.zendaro.codelearning.assistant.askexperts;

public class AskExpertsView1_TypeBean {

	private String ETID;
	private String TYPENAME;
	private String REMARK;
	private String DATECREATE;
	private String USERALIAS;

	public String getETID() {
		return ETID;
	}

	public void setETID(String ETID) {
		this.ETID = ETID;
	}

	public String getTYPENAME() {
		return TYPENAME;
	}

	public void setTYPENAME(String TYPENAME) {
		this.TYPENAME = TYPENAME;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String REMARK) {
		this.REMARK = REMARK;
	}

	public String getDATECREATE() {
		return DATECREATE;
	}

	public void setDATECREATE(String DATECREATE) {
		this.DATECREATE = DATECREATE;
	}

	public String getUSERALIAS() {
		return USERALIAS;
	}

	public void setUSERALIAS(String USERALIAS) {
		this.USERALIAS = USERALIAS;
	}

}
