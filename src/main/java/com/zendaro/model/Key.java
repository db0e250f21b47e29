/*
 * Serializable keyword entry, stored Base64-encoded by DS_MyInfo and DS_MyInfo_setting.
 */
package com.zendaro.model;

import java.io.Serializable;

public class Key implements Serializable {
    public int KWID;// //个人关键字ID
    public String KEYNAME;// 个人关键字名称

    /**
     * Separate from KWID and KEYNAME; nothing here copies between the two pairs.
     */
    public int kwid;
    public String keyname;
}
