/*
 * Holds one message record together with the fields of the expert it belongs to, such as name,
 * phones, sex, type and keyword. Every field is a string except MARK, an int that starts at 0 and
 * changes only through setMARK or whatever fills the object. Implementing Serializable lets an
 * instance travel in an Intent extra or Bundle as one object.
 */
package com.zendaro.codelearning.assistant.askexperts;

import java.io.Serializable;

public class AskExpertsView3Bean implements Serializable {
    /**
     * 存放留言列表详情的实体
     */
    private static final long serialVersionUID = 1L;
    /**
     * ERID and CLID identify the message and its expert. Both are strings, so compare them with
     * equals, not ==.
     */
    private String ERID;
    private String CLID;
    private String USERNAME;
    private String IMAGEURL;
    private String CONTENT;
    private String DATECREATED;
    /**
     * ISREMARK and ISCHERISH are strings rather than booleans, so any check on them compares text.
     */
    private String ISREMARK;
    /**
     * Unlike the other fields, an unset value here reads as 0, not null, so a caller cannot tell
     * an unset mark from a mark of 0.
     */
    private int MARK = 0;
    private String ETID;
    private String TYPENAME;
    private String CLNAME;
    private String PHONE1;
    private String PHONE2;
    private String SEX;
    private String LCMODE;
    private String KWID;
    private String KEYNAME;
    private String ISCHERISH;
    private String TITLE;
    private String REMARK;

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        USERNAME = uSERNAME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String cONTENT) {
        CONTENT = cONTENT;
    }

    public String getCLID() {
        return CLID;
    }

    public void setCLID(String cLID) {
        CLID = cLID;
    }

    public String getIMAGEURL() {
        return IMAGEURL;
    }

    public void setIMAGEURL(String iMAGEURL) {
        IMAGEURL = iMAGEURL;
    }

    public String getKWID() {
        return KWID;
    }

    public void setKWID(String kWID) {
        KWID = kWID;
    }

    public String getKEYNAME() {
        return KEYNAME;
    }

    public void setKEYNAME(String kEYNAME) {
        KEYNAME = kEYNAME;
    }

    public String getETID() {
        return ETID;
    }

    public void setETID(String eTID) {
        ETID = eTID;
    }

    public String getTYPENAME() {
        return TYPENAME;
    }

    public void setTYPENAME(String tYPENAME) {
        TYPENAME = tYPENAME;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String rEMARK) {
        REMARK = rEMARK;
    }

    public String getCLNAME() {
        return CLNAME;
    }

    public void setCLNAME(String cLNAME) {
        CLNAME = cLNAME;
    }

    public String getPHONE1() {
        return PHONE1;
    }

    public void setPHONE1(String pHONE1) {
        PHONE1 = pHONE1;
    }

    public String getPHONE2() {
        return PHONE2;
    }

    public void setPHONE2(String pHONE2) {
        PHONE2 = pHONE2;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String sEX) {
        SEX = sEX;
    }

    public String getLCMODE() {
        return LCMODE;
    }

    public void setLCMODE(String lCMODE) {
        LCMODE = lCMODE;
    }

    public String getERID() {
        return ERID;
    }

    public void setERID(String eRID) {
        ERID = eRID;
    }

    public String getDATECREATED() {
        return DATECREATED;
    }

    public void setDATECREATED(String dATECREATED) {
        DATECREATED = dATECREATED;
    }

    public String getISREMARK() {
        return ISREMARK;
    }

    public void setISREMARK(String iSREMARK) {
        ISREMARK = iSREMARK;
    }

    public int getMARK() {
        return MARK;
    }

    public void setMARK(int mARK) {
        MARK = mARK;
    }

    public String getISCHERISH() {
        return ISCHERISH;
    }

    public void setISCHERISH(String iSCHERISH) {
        ISCHERISH = iSCHERISH;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String tITLE) {
        TITLE = tITLE;
    }

}
