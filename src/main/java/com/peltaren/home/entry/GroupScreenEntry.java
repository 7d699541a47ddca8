/*
 * Pairs a header string with a list of ScreenChildEntry items as a plain mutable holder.
 */
package com.peltaren.home.entry;

import java.util.ArrayList;

public class GroupScreenEntry {

    private String header;
    private ArrayList<ScreenChildEntry> arrayList;

    /**
     * Either argument may be null; because the caller's list object is stored, later changes to it
     * show through getArrayList.
     */
    public GroupScreenEntry(String header, ArrayList<ScreenChildEntry> arrayList) {
        this.header = header;
        this.arrayList = arrayList;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<ScreenChildEntry> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ScreenChildEntry> arrayList) {
        this.arrayList = arrayList;
    }
}
