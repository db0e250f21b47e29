/*
 * Holds one entry's values as public String fields with getters and setters, using the same field
 * names as Home_new_bean without TIMES, CONTENT, DZNUM, URL and TOTAL.
 */
package com.zendaro.codelearning.home;

/**
 * Unlike Home_new_bean, this class does not implement Serializable, so it cannot be passed where a
 * Serializable value is required.
 */
public class Home_test_bean {
    public String IDS;
    public String IMGURL;
    public String LEARNMINUTES;
    public String FILESIZE;
    public String MARK;
    public String STUDYNUM;
    public String DETAIL;
    public String NAME1;
    public String MODES;
    public String CWTYPE;
    /**
     * The fields are public, so direct access and the accessors read and write the same value, and
     * none of them is validated.
     */
    public String ROWNUM;
    
    public String getROWNUM() {
        return ROWNUM;
    }
    public void setROWNUM(String rOWNUM) {
        ROWNUM = rOWNUM;
    }
    public String getNAME1() {
        return NAME1;
    }
    public void setNAME1(String nAME1) {
        NAME1 = nAME1;
    }
    public String getMODES() {
        return MODES;
    }
    public void setMODES(String mODES) {
        MODES = mODES;
    }
    public String getCWTYPE() {
        return CWTYPE;
    }
    public void setCWTYPE(String cWTYPE) {
        CWTYPE = cWTYPE;
    }
    public String getIDS() {
        return IDS;
    }
    public void setIDS(String iDS) {
        IDS = iDS;
    }
    public String getIMGURL() {
        return IMGURL;
    }
    public void setIMGURL(String iMGURL) {
        IMGURL = iMGURL;
    }
    public String getLEARNMINUTES() {
        return LEARNMINUTES;
    }
    public void setLEARNMINUTES(String lEARNMINUTES) {
        LEARNMINUTES = lEARNMINUTES;
    }
    public String getFILESIZE() {
        return FILESIZE;
    }
    public void setFILESIZE(String fILESIZE) {
        FILESIZE = fILESIZE;
    }
    public String getMARK() {
        return MARK;
    }
    public void setMARK(String mARK) {
        MARK = mARK;
    }
    public String getSTUDYNUM() {
        return STUDYNUM;
    }
    public void setSTUDYNUM(String sTUDYNUM) {
        STUDYNUM = sTUDYNUM;
    }
    public String getDETAIL() {
        return DETAIL;
    }
    public void setDETAIL(String dETAIL) {
        DETAIL = dETAIL;
    }
}
