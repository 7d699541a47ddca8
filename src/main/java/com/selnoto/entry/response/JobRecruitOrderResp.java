/*
 * Holds the job attached to a headhunting order as five read-only strings; with no setters or
 * constructor, the fields stay null unless filled by reflection during deserialization.
 */
package com.selnoto.entry.response;

/**
 * The job created with a headhunting order.
 */
public class JobRecruitOrderResp {

    private String uuid;
    private String workName;
    private String interviewT;
    private String conpanyId;
    private String companyName;

    public String getUuid() {
        return uuid;
    }

    public String getWorkName() {
        return workName;
    }

    public String getInterviewT() {
        return interviewT;
    }

    public String getConpanyId() {
        return conpanyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
