/*
 * Plain data holder for one history entry: a tcid, a content name and a datetime, each kept as a
 * string and read or set through its own getter and setter.
 */
package com.zendaro.dianwang.user.bean;

public class ExamlHistory {
    private String tcid;
    private String contentname;
    private String datetime;
    public String getContentname() {
        return contentname;
    }
    public void setContentname(String contentname) {
        this.contentname = contentname;
    }
    public String getDatetime() {
        return datetime;
    }
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
    public String getTcid() {
        return tcid;
    }
    public void setTcid(String tcid) {
        this.tcid = tcid;
    }
}
