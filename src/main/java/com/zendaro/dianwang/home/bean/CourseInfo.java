/*
 * Holds one course as a mutable record: text fields for its name, teacher, counts, URLs and
 * content, plus an int id, a float mark and two public progress fields, ifFinish and percent.
 * Nothing is computed here; each getter returns exactly what the matching setter stored. Unset
 * fields keep Java defaults (null, 0, 0f), except percent, which starts as "0". The MODE_
 * constants name seven content kinds as the strings "0" to "6".
 */
package com.zendaro.dianwang.home.bean;

import com.zendaro.core.Helper;

public class CourseInfo {

    /**
     * Public, so it can be written directly as well as through either setIfFinish overload; both
     * paths land in this one field.
     */
    public int ifFinish = 0;// 是否是看完课程 1是0否
    /**
     * Modes are strings, so compare them with equals, not ==. Names shared with HomeCourseDetail
     * carry the same values there, while MODE_H5 and MODE_PDF exist only here.
     */
    public static final String MODE_VIDEO = "0";
    public static final String MODE_URL = "1";
    public static final String MODE_PICTEXT = "2";
    public static final String MODE_H5 = "3";
    public static final String MODE_WORD = "4";
    public static final String MODE_PPT = "5";
    public static final String MODE_PDF = "6";
    /**
     * Every String field starts as null until set, so readers must handle null.
     */
    private String CWTYPE;
    private String NAME1;
    private String TEACHER;
    private String TIMES;
    private String READTIMES;
    private String COMMENTCOUNT;
    private String COLLECTIONCOUNT;
    private String STUDYNUM;
    private String ORGANNAME;
    private String TYPEID;
    private String IDS;
    private String CWID;
    private int id;
    /**
     * Stored as a float here but as a String in HomeCourseDetail, so moving a mark between the two
     * needs a conversion.
     */
    private float MARK = 0;
    private String LEARNMINUTES;// 学习分钟数
    private String URL;
    private String IMGURL;
    private String FILESIZE;
    private String DETAIL;
    private String IMAGEGROUP;//图片
    private String isCherish;
    private String CONTENT;

    /**
     * Kept as text and never range-checked, so any string the caller sets, such as "45" or "100",
     * is stored unchanged.
     */
    public String percent = "0";//播放百分比

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * Stores the int as given with no check, so values other than 0 and 1 pass through.
     */
    public void setIfFinish(int ifFinish) {
        this.ifFinish = ifFinish;
    }

    public int getIfFinish() {
        return ifFinish;
    }

    /**
     * Text overload for values that arrive as strings; the conversion, and the use of 0 as its
     * second argument, are left to Helper.strToInt.
     */
    public void setIfFinish(String ifFinish) {
        this.ifFinish = Helper.strToInt(ifFinish, 0);
    }

    public String getCWTYPE() {
        return CWTYPE;
    }

    public void setCWTYPE(String cWTYPE) {
        CWTYPE = cWTYPE;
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

    public String getIsCherish() {
        return isCherish;
    }

    public void setIsCherish(String isCherish) {
        this.isCherish = isCherish;
    }

    public String getIMAGEGROUP() {
        return IMAGEGROUP;
    }

    public void setIMAGEGROUP(String iMAGEGROUP) {
        IMAGEGROUP = iMAGEGROUP;
    }

    public float getMARK() {
        return MARK;
    }

    public void setMARK(float mARK) {
        MARK = mARK;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String cONTENT) {
        CONTENT = cONTENT;
    }

}
