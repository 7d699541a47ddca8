/*
 * Groups ChildJobWantedPersonResp items under a header and an int identifier, all set through the
 * three-argument constructor, the only one declared. The list is kept by reference, not copied.
 */
package com.selnoto.entry.response;

import java.util.ArrayList;

public class GroupJobWantedPersonResp {

    private String header;
    private int Uuid;

    public int getUuid() {
        return Uuid;
    }

    public void setUuid(int uuid) {
        // The field is Uuid and the parameter is uuid; the different case keeps them distinct, so
        // the assignment reaches the field without a this. prefix.
        Uuid = uuid;
    }

    private ArrayList<ChildJobWantedPersonResp> arrayList;

    public GroupJobWantedPersonResp(String header, int uuid,ArrayList<ChildJobWantedPersonResp> arrayList) {
        this.header = header;
        Uuid = uuid;
        this.arrayList = arrayList;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<ChildJobWantedPersonResp> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ChildJobWantedPersonResp> arrayList) {
        this.arrayList = arrayList;
    }
}
