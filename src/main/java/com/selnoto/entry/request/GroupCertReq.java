/*
 * Pairs a title with its ChildCertReq slots. getChildren returns the group's own list rather than
 * a copy, so adding or removing slots through it changes this group but not the list first passed
 * to the constructor.
 */
package com.selnoto.entry.request;

import java.util.ArrayList;
import java.util.List;

/**
 * A certificate type (for example 身份证) with its image slots. The whole list is sent and read
 * back as JSON, so the field names title and children are the JSON keys.
 */
public class GroupCertReq {

    private String title;
    private ArrayList<ChildCertReq> children;

    /**
     * The slot list is copied into a new ArrayList; the slot objects themselves are shared with
     * the given list. A null list leaves children null.
     */
    public GroupCertReq(String title, List<ChildCertReq> children) {
        this.title = title;
        this.children = children == null ? null : new ArrayList<>(children);
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ChildCertReq> getChildren() {
        return children;
    }
}
