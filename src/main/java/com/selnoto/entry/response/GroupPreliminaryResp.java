/*
 * Groups ChildPreliminaryResp items under a header string, both passed to the constructor, which
 * is the only one. The list is stored and returned as the same reference, so callers share it.
 */
package com.selnoto.entry.response;

import java.util.ArrayList;

public class GroupPreliminaryResp {
    private String header;
    private ArrayList<ChildPreliminaryResp> arrayList;

    public GroupPreliminaryResp(String header, ArrayList<ChildPreliminaryResp> arrayList) {
        this.header = header;
        this.arrayList = arrayList;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<ChildPreliminaryResp> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ChildPreliminaryResp> arrayList) {
        this.arrayList = arrayList;
    }
}
