/*
 * Recursive job-category tree whose children are held in a concrete ArrayList of Serializable
 * nodes, so a chosen node carries its whole subtree into an extra.
 */
package com.selnoto.entry.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A job category with its sub-categories. A chosen entry, or a list of them, is returned to the
 * caller as a Serializable extra, and the trees are also kept as JSON. The select flag is local
 * UI state.
 */
public class JobClassifyResp implements Serializable {

    private String code;
    private String name;
    private boolean select;
    private ArrayList<JobClassifyResp> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * This is the only field that can change after parsing; setting it on a node leaves its
     * children untouched.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<JobClassifyResp> getChildren() {
        return children;
    }
}
