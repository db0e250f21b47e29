/*
 * Holds two counts, AllNum and Num, as strings; each reads as null until its setter is called.
 */
package com.zendaro.dianwang.home.bean;

public class VisitNum {

    private String AllNum;
    private String Num;

    public String getAllNum() {
        return AllNum;
    }

    public void setAllNum(String allNum) {
        AllNum = allNum;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }
}
