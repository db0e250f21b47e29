/*
 * Serializable data holder for one exam, with a getter and setter for each field and no other
 * logic. Implementing Serializable lets an instance be written with Java serialization, for
 * example as a Bundle extra.
 */
package com.zendaro.codelearning.exam;

import java.io.Serializable;

/**
 * 考试实体类
 */
public class DS_Exam implements Serializable {

    /**
     * The fixed version id keeps already serialized instances readable until it is changed.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to false and is set only through setDownload. It does not depend on any other
     * field.
     */
    boolean isDownload = false;
    /**
     * id and EXAMPAPERID are the only int fields here. Counts and times such as TOTALNUM, DAYS and
     * EXAMSECOND are kept as strings, so callers must parse them themselves.
     */
    public int id;
    private String NAME1;
    private String TIME;
    private String IMGPATH;
    private int EXAMPAPERID;
    private String TYPEID;
    private String TCID;
    private String TOTALNUM;
    private String DAYS;
    private String EXAMSECOND;
    private String TIMES;
    private String STATUS;
    private String STNAME;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEXAMPAPERID() {
        return EXAMPAPERID;
    }

    public void setEXAMPAPERID(int eXAMPAPERID) {
        EXAMPAPERID = eXAMPAPERID;
    }

    public String getTYPEID() {
        return TYPEID;
    }

    public void setTYPEID(String tYPEID) {
        TYPEID = tYPEID;
    }

    public String getTCID() {
        return TCID;
    }

    public void setTCID(String tCID) {
        TCID = tCID;
    }

    /**
     * The getter is named like the field, so for this field the bean accessor pair is isDownload
     * and setDownload.
     */
    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String getNAME1() {
        return NAME1;
    }

    public void setNAME1(String nAME1) {
        NAME1 = nAME1;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String tIME) {
        TIME = tIME;
    }

    public String getIMGPATH() {
        return IMGPATH;
    }

    public void setIMGPATH(String iMGPATH) {
        IMGPATH = iMGPATH;
    }
    public String getTOTALNUM() {
        return TOTALNUM;
    }

    public void setTOTALNUM(String tOTALNUM) {
        TOTALNUM = tOTALNUM;
    }
    public String getDAYS() {
        return DAYS;
    }

    public void setDAYS(String dAYS) {
        DAYS = dAYS;
    }

    public String getEXAMSECOND() {
        return EXAMSECOND;
    }

    public void setEXAMSECOND(String eXAMSECOND) {
        EXAMSECOND = eXAMSECOND;
    }

    public String getSTNAME() {
        return STNAME;
    }

    public void setSTNAME(String sTNAME) {
        STNAME = sTNAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String sTATUS) {
        STATUS = sTATUS;
    }

    public String getTIMES() {
        return TIMES;
    }

    public void setTIMES(String tIMES) {
        TIMES = tIMES;
    }



}
