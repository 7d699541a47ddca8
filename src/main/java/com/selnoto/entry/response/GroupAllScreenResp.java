/*
 * Groups a header and a numeric type with a list of ChildAllScreenResp items, built through one of
 * two constructors, since none takes no arguments.
 */
package com.selnoto.entry.response;

import java.util.ArrayList;

public class GroupAllScreenResp {
    private String header;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The list is stored and returned by reference, so adding to the list returned by getArrayList
     * changes this group's contents.
     */
    private ArrayList<ChildAllScreenResp> arrayList;

    public GroupAllScreenResp(String header, int type, ArrayList<ChildAllScreenResp> arrayList) {
        this.header = header;
        this.type = type;
        this.arrayList = arrayList;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<ChildAllScreenResp> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ChildAllScreenResp> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * This constructor leaves type at its default 0, so a group built with only a header and list
     * reports type 0.
     */
    public GroupAllScreenResp(String header, ArrayList<ChildAllScreenResp> arrayList) {
        this.header = header;
        this.arrayList = arrayList;
    }
}
