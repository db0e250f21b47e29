/*
 * Serializable record of one information category: its numeric id, display name and item count.
 * The fields are public and are also exposed by getters and setters, so both forms of access read
 * the same values.
 */
package com.zendaro.four.model;

import java.io.Serializable;

public class MSG_Type implements Serializable
{

    // [{"typeid":"","stname":"","count":""},{"typeid":"","stname":"","count":""}]
    public int typeid;// 信息类别
    public String stname;// 类别名称
    public int count;// 信息数目

    public int getTypeid()
    {
        return typeid;
    }

    public void setTypeid(int typeid)
    {
        this.typeid = typeid;
    }

    public String getStname()
    {
        return stname;
    }

    public void setStname(String stname)
    {
        this.stname = stname;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

}
