/*
 * Pairs a header string with a list of ChildEntryDataResp items as one group. The constructor
 * stores the given list reference itself, not a copy, so later changes to that list show through
 * getArrayList.
 */
package com.selnoto.entry.response;

import java.util.ArrayList;

public class GroupEntryDataResp {
    private String header;
    private ArrayList<ChildEntryDataResp> arrayList;

    public GroupEntryDataResp(String header, ArrayList<ChildEntryDataResp> arrayList) {
        this.header = header;
        this.arrayList = arrayList;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<ChildEntryDataResp> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ChildEntryDataResp> arrayList) {
        this.arrayList = arrayList;
    }
}
