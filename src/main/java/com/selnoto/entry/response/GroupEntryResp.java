/*
 * Groups JobRecruitDetailsResp items under a head string. The field and getter use the List
 * interface, so any List implementation can be passed, and the reference is stored and returned
 * without copying.
 */
package com.selnoto.entry.response;

import java.util.List;

public class GroupEntryResp {
    private String head;
    private List<JobRecruitDetailsResp> arrayList;

    public GroupEntryResp(String head, List<JobRecruitDetailsResp> arrayList) {
        this.head = head;
        this.arrayList = arrayList;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public List<JobRecruitDetailsResp> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<JobRecruitDetailsResp> arrayList) {
        this.arrayList = arrayList;
    }
}
