/*
 * Serializable holder for one address-book query row, carrying the image path, phone, clname,
 * compan, department, clid and aid as strings plus an int id. Each setter stores its argument as
 * given and each getter returns it, with no checks or defaults, so any field never set stays null,
 * or 0 for id.
 */
package com.zendaro.model;

import java.io.Serializable;

public class App_addressbook_query implements Serializable {
    private String imgpath;
    private String phone1;
    private String clname;
    private String compan;
    private String department;
    private String clid;
    private String aid;
    private int id;

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getClname() {
        return clname;
    }

    public void setClname(String clname) {
        this.clname = clname;
    }

    public String getCompan() {
        return compan;
    }

    public void setCompan(String compan) {
        this.compan = compan;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getClid() {
        return clid;
    }

    public void setClid(String clid) {
        this.clid = clid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * getImgPath and setImgPath use the same imgpath field as getImgpath and setImgpath, so a
     * value written through either spelling is read back through both.
     */
    public String getImgPath() {
        return imgpath;
    }

    public void setImgPath(String imgPath) {
        this.imgpath = imgPath;
    }
}
