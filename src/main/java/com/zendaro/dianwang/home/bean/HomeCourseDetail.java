/*
 * Holds the fields of one course detail as plain strings, each with a getter that returns what its
 * setter stored and null before that. Being Serializable, an instance can be written out whole
 * with Java serialization, and all its instance fields are Strings, so each is written with it.
 * The MODE_ constants give five content kinds as strings and match the values of the same names in
 * CourseInfo.
 */
package com.zendaro.dianwang.home.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and forms written before the change no longer read back.
 */
public class HomeCourseDetail implements Serializable {
    /**
     * Only five of CourseInfo's seven modes appear here: there is no constant for "3" or "6".
     */
    public static final String MODE_VIDEO = "0";
    public static final String MODE_URL = "1";
    public static final String MODE_PICTEXT = "2";
    public static final String MODE_WORD = "4";
    public static final String MODE_PPT = "5";

    private String CWTYPE;
    /**
     * Kept apart from CWTYPE; setting one never changes the other, and no code here relates them.
     */
    private String COURCEMODE;
    private String NAME1;
    private String TEACHER;
    private String TIMES;
    private String READTIMES;
    private String COMMENTCOUNT;
    private String COLLECTIONCOUNT;
    /**
     * A String here, unlike the float MARK in CourseInfo, so no numeric check happens on set.
     */
    private String MARK;
    private String STUDYNUM;
    private String ORGANNAME;
    private String TYPEID;
    private String IDS;
    private String CWID;
    private String LEARNMINUTES;// 学习分钟数
    private String URL;
    private String IMGURL;
    private String FILESIZE;
    private String DETAIL;
    private String IMAGEGROUP;
    /**
     * DIRNAME has no counterpart field in CourseInfo.
     */
    private String DIRNAME;
    /**
     * Named ISCHERISH with getISCHERISH here, while CourseInfo uses isCherish with getIsCherish,
     * so copying between the two must map the names by hand.
     */
    private String ISCHERISH;

    public String getCWTYPE() {
        return CWTYPE;
    }

    public void setCWTYPE(String cWTYPE) {
        CWTYPE = cWTYPE;
    }

    public String getCOURCEMODE() {
        return COURCEMODE;
    }

    public void setCOURCEMODE(String cOURCEMODE) {
        COURCEMODE = cOURCEMODE;
    }

    public String getNAME1() {
        return NAME1;
    }

    public void setNAME1(String nAME1) {
        NAME1 = nAME1;
    }

    public String getTYPEID() {
        return TYPEID;
    }

    public void setTYPEID(String tYPEID) {
        TYPEID = tYPEID;
    }

    public String getIDS() {
        return IDS;
    }

    public void setIDS(String iDS) {
        IDS = iDS;
    }

    public String getCWID() {
        return CWID;
    }

    public void setCWID(String cWID) {
        CWID = cWID;
    }

    public String getLEARNMINUTES() {
        return LEARNMINUTES;
    }

    public void setLEARNMINUTES(String lEARNMINUTES) {
        LEARNMINUTES = lEARNMINUTES;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String uRL) {
        URL = uRL;
    }

    public String getFILESIZE() {
        return FILESIZE;
    }

    public void setFILESIZE(String fILESIZE) {
        FILESIZE = fILESIZE;
    }

    public String getDETAIL() {
        return DETAIL;
    }

    public void setDETAIL(String dETAIL) {
        DETAIL = dETAIL;
    }

    public String getIMGURL() {
        return IMGURL;
    }

    public void setIMGURL(String iMGURL) {
        IMGURL = iMGURL;
    }

    public String getTEACHER() {
        return TEACHER;
    }

    public void setTEACHER(String tEACHER) {
        TEACHER = tEACHER;
    }

    public String getTIMES() {
        return TIMES;
    }

    public void setTIMES(String tIMES) {
        TIMES = tIMES;
    }

    public String getREADTIMES() {
        return READTIMES;
    }

    public void setREADTIMES(String rEADTIMES) {
        READTIMES = rEADTIMES;
    }

    public String getCOMMENTCOUNT() {
        return COMMENTCOUNT;
    }

    public void setCOMMENTCOUNT(String cOMMENTCOUNT) {
        COMMENTCOUNT = cOMMENTCOUNT;
    }

    public String getCOLLECTIONCOUNT() {
        return COLLECTIONCOUNT;
    }

    public void setCOLLECTIONCOUNT(String cOLLECTIONCOUNT) {
        COLLECTIONCOUNT = cOLLECTIONCOUNT;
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

    public String getORGANNAME() {
        return ORGANNAME;
    }

    public void setORGANNAME(String oRGANNAME) {
        ORGANNAME = oRGANNAME;
    }

    public String getIMAGEGROUP() {
        return IMAGEGROUP;
    }

    public void setIMAGEGROUP(String iMAGEGROUP) {
        IMAGEGROUP = iMAGEGROUP;
    }

    public String getDIRNAME() {
        return DIRNAME;
    }

    public void setDIRNAME(String dIRNAME) {
        DIRNAME = dIRNAME;
    }

    public String getISCHERISH() {
        return ISCHERISH;
    }

    public void setISCHERISH(String iSCHERISH) {
        ISCHERISH = iSCHERISH;
    }
}
