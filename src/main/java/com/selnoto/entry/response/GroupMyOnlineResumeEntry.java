/*
 * Holds one résumé's int uuid, its cvName and its list of MyOnlineResumeChildEntry parts. With
 * only the implicit constructor, uuid starts at 0 and cvName and cvContent start as null until
 * their setters run.
 */
package com.selnoto.entry.response;

import java.util.ArrayList;

public class GroupMyOnlineResumeEntry {

    private int uuid;
    private String cvName;
    private ArrayList<MyOnlineResumeChildEntry> cvContent;

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public String getCvName() {
        return cvName;
    }

    public void setCvName(String cvName) {
        this.cvName = cvName;
    }

    public ArrayList<MyOnlineResumeChildEntry> getCvContent() {
        return cvContent;
    }

    public void setCvContent(ArrayList<MyOnlineResumeChildEntry> cvContent) {
        this.cvContent = cvContent;
    }
}
