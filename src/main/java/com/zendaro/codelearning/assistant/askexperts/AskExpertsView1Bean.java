/*
 * Carries one expert row as returned by the expert search endpoints. Both list activities let Gson
 * build a list of these from the "items" array, matching each JSON key to the field of the same
 * name, so renaming a field leaves it null after parsing. Every value is kept as a string, and a
 * key absent from the response leaves its field null. The list adapter is handed the same list,
 * and a tap reads CLID, plus CLNAME in the type list, to open the details screen.
 */
package com.zendaro.codelearning.assistant.askexperts;

public class AskExpertsView1Bean {
    /**
     * Sent as the "id" extra to AskExpertsDetailsActivity when a row in either list activity is
     * tapped.
     */
    private String CLID;
    private String IMAGEURL;
    private String KWID;
    private String KEYNAME;
    private String ETID;
    private String TYPENAME;
    private String REMARK;
    /**
     * Sent as the "name" extra, but only by AskExpertsView2ListviewActivity.
     */
    private String CLNAME;
    private String PHONE1;
    private String PHONE2;
    private String SEX;
    private String COMPAN;
    private String DEPARTMENT;
    private String LCMODE;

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

    public String getCOMPAN() {
        return COMPAN;
    }

    public void setCOMPAN(String cOMPAN) {
        COMPAN = cOMPAN;
    }

    public String getDEPARTMENT() {
        return DEPARTMENT;
    }

    public void setDEPARTMENT(String dEPARTMENT) {
        DEPARTMENT = dEPARTMENT;
    }

    public String getLCMODE() {
        return LCMODE;
    }

    public void setLCMODE(String lCMODE) {
        LCMODE = lCMODE;
    }

}
