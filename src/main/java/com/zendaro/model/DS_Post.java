/*
 * Serializable post entry that DS_MyInfo keeps in its postList preference set as Base64-encoded
 * serialized bytes.
 */
package com.zendaro.model;

import java.io.Serializable;

/**
 * 个人职务信息
 */
public class DS_Post implements Serializable{
    public String STNAME;// //部门职务
    public String TYPEID;

}
