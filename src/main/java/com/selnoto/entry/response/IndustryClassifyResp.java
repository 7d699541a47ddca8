/*
 * Recursive category tree filled by deserialization, where each node holds its children. A node
 * sent without children has a null list, so walk the tree with a null check.
 */
package com.selnoto.entry.response;

import java.io.Serializable;
import java.util.List;

/**
 * An industry category with its sub-industries. Chosen entries are returned to the caller as a
 * Serializable list and also kept as JSON. The select flag is local UI state.
 */
public class IndustryClassifyResp implements Serializable {

    private String id;
    private String code;
    private String name;
    private boolean select;
    private List<IndustryClassifyResp> children;

    public String getId() {
        return id;
    }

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
     * This is the only mutable field, and its value goes along when the node is serialized or
     * written to JSON, so clear it before the tree is reused.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<IndustryClassifyResp> getChildren() {
        return children;
    }
}
