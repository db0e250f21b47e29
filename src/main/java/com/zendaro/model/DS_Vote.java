/*
 * Serializable record for one survey entry with public fields and matching accessors; Time and the
 * two dates are plain strings stored and returned without parsing.
 */
package com.zendaro.model;

import java.io.Serializable;

public class DS_Vote implements Serializable {

    public int VotePaperID;// 调查问题ID
    public int id;// 门户序号ID
    public String VotePaperName;// 调查问题名称
    public String Time;// 调查问题日期
    public int IsHaveDone;// 是否已经填报
    /**
     * pqid and pqname are fields of their own, separate from VotePaperID and VotePaperName; no
     * setter copies one pair into the other.
     */
    public int pqid;
    public String pqname;
    public String startdate;// 起始日期
    public String enddate; // 结束日期

    public int getPqid() {
        return pqid;
    }

    public void setPqid(int pqid) {
        this.pqid = pqid;
    }

    public String getPqname() {
        return pqname;
    }

    public void setPqname(String pqname) {
        this.pqname = pqname;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * id is distinct from VotePaperID and pqid; each accessor touches only its own field.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVotePaperID() {
        return VotePaperID;
    }

    public void setVotePaperID(int votePaperID) {
        VotePaperID = votePaperID;
    }

    public String getVotePaperName() {
        return VotePaperName;
    }

    public void setVotePaperName(String votePaperName) {
        VotePaperName = votePaperName;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    /**
     * Returns the int exactly as set; the class gives no meaning to particular values, and it
     * defaults to 0 when never set.
     */
    public int getIsHaveDone() {
        return IsHaveDone;
    }

    public void setIsHaveDone(int isHaveDone) {
        IsHaveDone = isHaveDone;
    }
}
