/*
 * Holds one entry's IDS, TITLE, MODES, CWTYPE, URL and IMGURL as public String fields with
 * matching getters and setters.
 */
package com.zendaro.codelearning.home;

public class Home_lunbo_bean {
    
    public String getIDS() {
        return IDS;
    }
    public void setIDS(String iDS) {
        IDS = iDS;
    }
    public String getTITLE() {
        return TITLE;
    }
    public void setTITLE(String tITLE) {
        TITLE = tITLE;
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
    public String getURL() {
        return URL;
    }
    public void setURL(String uRL) {
        URL = uRL;
    }
    public String getIMGURL() {
        return IMGURL;
    }
    public void setIMGURL(String iMGURL) {
        IMGURL = iMGURL;
    }
    /**
     * These fields are public, so code can read or write them directly or through the accessors
     * above, and both routes act on the same value.
     */
    public String IDS;
    public String TITLE;
    public String MODES;
    public String CWTYPE;
    public String URL;
    public String IMGURL;
}
