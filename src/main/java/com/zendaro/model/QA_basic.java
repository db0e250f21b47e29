/*
 * Question record whose fields are all strings, including the IDs, creation time and ISBEST flag,
 * so callers compare or parse them as text; each setter stores its argument verbatim and each
 * getter returns it.
 */
package com.zendaro.model;

/**
 * Not Serializable, so ObjectOutputStream rejects it with NotSerializableException.
 */
public class QA_basic<T> {
	// 提问人ID
	private String QUSERID;
	// 提问内容
	private String QCONTENT;
	// 补充内容
	private String REMARK;
	// 提问人
	private String QUSER;
	// 提问时间
	private String DATECREATE;
	// 问题id
	private String MQID;
	// 是否有最佳答案
	private String ISBEST;

	public String getQUSERID() {
		return QUSERID;
	}

	public void setQUSERID(String qUSERID) {
		QUSERID = qUSERID;
	}

	public String getQCONTENT() {
		return QCONTENT;
	}

	public void setQCONTENT(String qCONTENT) {
		QCONTENT = qCONTENT;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getQUSER() {
		return QUSER;
	}

	public void setQUSER(String qUSER) {
		QUSER = qUSER;
	}

	public String getDATECREATE() {
		return DATECREATE;
	}

	public void setDATECREATE(String dATECREATE) {
		DATECREATE = dATECREATE;
	}

	public String getMQID() {
		return MQID;
	}

	public void setMQID(String mQID) {
		MQID = mQID;
	}

	public String getISBEST() {
		return ISBEST;
	}

	public void setISBEST(String iSBEST) {
		ISBEST = iSBEST;
	}

}
