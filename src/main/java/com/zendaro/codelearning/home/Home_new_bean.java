/*
 * Holds one list entry's values as public String fields with matching accessors, and can be
 * serialized with standard Java serialization.
 */
package com.zendaro.codelearning.home;

import java.io.Serializable;

public class Home_new_bean implements Serializable{
    /**
     * With a fixed serialVersionUID, adding fields keeps older serialized forms readable, and the
     * new fields come back null; changing this number makes earlier forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * All values are public Strings, so numeric-looking fields such as STUDYNUM, DZNUM, ROWNUM and
     * TOTAL are never parsed or range-checked here.
     */
    public String IDS;
    public String IMGURL;
    public String LEARNMINUTES;
    public String FILESIZE;
    public String MARK;
    public String STUDYNUM;
    public String DETAIL;
    public String TIMES;
    public String CONTENT;
    public String DZNUM;
    public String URL;
    public String NAME1;
    public String MODES;
    public String CWTYPE;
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
    public String getTIMES() {
        return TIMES;
    }
    public void setTIMES(String tIMES) {
        TIMES = tIMES;
    }
    public String getCONTENT() {
        return CONTENT;
    }
    public void setCONTENT(String cONTENT) {
        CONTENT = cONTENT;
    }
    public String getDZNUM() {
        return DZNUM;
    }
    public void setDZNUM(String dZNUM) {
        DZNUM = dZNUM;
    }
    public String getURL() {
        return URL;
    }
    public void setURL(String uRL) {
        URL = uRL;
    }
    /**
     * TOTAL is declared apart from the other fields but is an ordinary instance field, so it is
     * also part of the serialized state.
     */
    public String TOTAL;
    
    public String getTOTAL() {
        return TOTAL;
    }
    public void setTOTAL(String tOTAL) {
        TOTAL = tOTAL;
    }
    
    
}
