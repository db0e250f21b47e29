/*
 * Holds one review record as a plain data holder, with a getter and setter pair for each
 * upper-case field and no logic beyond storing and returning the value.
 */
package com.zendaro.codelearning.home;

public class Home_course_review_bean {
    /**
     * Every field is a String, including MARK, REVIEWNUM and DATECREATED, so any numeric or date
     * meaning has to be parsed by whoever reads the record.
     */
    private String IMGURL;
    private String USERNAME;
    private String RLID;
    private String EXTCODE;
    private String EXTID;
    private String MARK;
    private String CONTENT;
    private String DATECREATED;
    private String REVIEWNUM;
    private String REVIEWUESRS;
    
    public String getIMGURL() {
        return IMGURL;
    }
    public void setIMGURL(String iMGURL) {
        // Setters assign the argument directly with no validation, so null or empty values are
        // stored as given.
        IMGURL = iMGURL;
    }
    public String getUSERNAME() {
        return USERNAME;
    }
    public void setUSERNAME(String uSERNAME) {
        USERNAME = uSERNAME;
    }
    public String getRLID() {
        return RLID;
    }
    public void setRLID(String rLID) {
        RLID = rLID;
    }
    public String getEXTCODE() {
        return EXTCODE;
    }
    public void setEXTCODE(String eXTCODE) {
        EXTCODE = eXTCODE;
    }
    public String getEXTID() {
        return EXTID;
    }
    public void setEXTID(String eXTID) {
        EXTID = eXTID;
    }
    public String getMARK() {
        return MARK;
    }
    public void setMARK(String mARK) {
        MARK = mARK;
    }
    public String getCONTENT() {
        return CONTENT;
    }
    public void setCONTENT(String cONTENT) {
        CONTENT = cONTENT;
    }
    public String getDATECREATED() {
        return DATECREATED;
    }
    public void setDATECREATED(String dATECREATED) {
        DATECREATED = dATECREATED;
    }
    public String getREVIEWNUM() {
        return REVIEWNUM;
    }
    public void setREVIEWNUM(String rEVIEWNUM) {
        REVIEWNUM = rEVIEWNUM;
    }
    public String getREVIEWUESRS() {
        return REVIEWUESRS;
    }
    /**
     * REVIEWUESRS is spelled this way in the field, getter and setter alike, and the three must
     * keep matching if the name is ever changed.
     */
    public void setREVIEWUESRS(String rEVIEWUESRS) {
        REVIEWUESRS = rEVIEWUESRS;
    }
    
}
