/*
 * Recursive occupation node filled by deserialization; the tree's depth comes from the nested
 * children lists, and children is null for a node the server sent without them.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * A node of the three-level occupation tree used for insurance. engineering is the occupation's
 * risk class; the select flag is local UI state.
 */
public class IndustryResp {

    private String code;
    private String name;
    private String engineering;
    private boolean select;
    private List<IndustryResp> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getEngineering() {
        return engineering;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * This is the only field that changes after parsing; set it on each node you need, since it
     * does not update parents or children.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<IndustryResp> getChildren() {
        return children;
    }
}
