/*
 * Node of a category tree: each node holds a typeid, stname, an int subtypes value and a selection
 * flag, and sublist holds child nodes of the same class, so the tree can nest to any depth.
 */
package com.zendaro.model;

import java.util.List;

public class LE_classify{  

    private int typeid;  //id
    private String stname; //类型名称
    private int subtypes; // 该类的登记
    
    private boolean isSelect;
    public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
    
    public boolean isSelect() {
		return isSelect;
	}
	
    /**
     * Null until setSublist is called; the list reference is stored as given.
     */
    private List<LE_classify> sublist;
    

	public int getTypeid() {
		return typeid;
	}
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	public String getStname() {
		return stname;
	}
	public void setStname(String stname) {
		this.stname = stname;
	}
	public int getSubtypes() {
		return subtypes;
	}
	public void setSubtypes(int subtypes) {
		this.subtypes = subtypes;
	}

	public void setSublist(List<LE_classify> sublist) {
		this.sublist = sublist;
	}
	public List<LE_classify> getSublist() {
		return sublist;
	}
}
