/*
 * A serializable bean for one category or label: its type id, name, modes and stmode as strings,
 * an optional nested list of the same type, and an int post. Lists of these are passed through
 * Bundles as serializable extras.
 */
package com.zendaro.codelearning.learning;

import java.io.Serializable;
import java.util.List;

public class Learning_type_subclass implements Serializable {

    /**
     * Fixed version id, so serialized copies stay compatible as long as the fields keep their
     * types.
     */
    private static final long serialVersionUID = 1L;
    private String TYPEID;
    private String STNAME;
    private String MODES;
    private String STMODE;

    /**
     * Child entries of the same type; null until set.
     */
    private List<Learning_type_subclass> Subclass;

    /**
     * Defaults to -1 until setPost is called.
     */
    private int post = -1;
    public String getTYPEID() {
        return TYPEID;
    }

    public void setTYPEID(String tYPEID) {
        TYPEID = tYPEID;
    }

    public String getSTNAME() {
        return STNAME;
    }

    public void setSTNAME(String sTNAME) {
        STNAME = sTNAME;
    }

    public String getMODES() {
        return MODES;
    }

    public void setMODES(String mODES) {
        MODES = mODES;
    }

    public String getSTMODE() {
        return STMODE;
    }

    public void setSTMODE(String sTMODE) {
        STMODE = sTMODE;
    }

    public List<Learning_type_subclass> getSubclass() {
        return Subclass;
    }

    public void setSubclass(List<Learning_type_subclass> subclass) {
        Subclass = subclass;
    }

    public int getPost() {
        return post;
    }

    public void setPost(int post) {
        this.post = post;
    }

}
