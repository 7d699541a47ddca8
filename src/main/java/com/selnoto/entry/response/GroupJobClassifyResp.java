/*
 * Groups ChildJobClassifyResp items under a head string, both set together through the
 * constructor. The list is held by reference: the getter returns the same ArrayList, so edits made
 * through it change this group.
 */
package com.selnoto.entry.response;

import java.util.ArrayList;

public class GroupJobClassifyResp {

    private String head;
    private ArrayList<ChildJobClassifyResp> arrayList;

    public GroupJobClassifyResp(String head, ArrayList<ChildJobClassifyResp> arrayList) {
        this.head = head;
        this.arrayList = arrayList;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public ArrayList<ChildJobClassifyResp> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ChildJobClassifyResp> arrayList) {
        this.arrayList = arrayList;
    }
}
