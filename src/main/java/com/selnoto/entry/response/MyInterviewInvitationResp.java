/*
 * Read-only invitation row: job, company names, state, receiving time and the interviewM and
 * recruitM values. The caller picks the shown company name from outsideName and companyName.
 */
package com.selnoto.entry.response;

/**
 * An interview invitation the job seeker has received.
 */
public class MyInterviewInvitationResp {

    private String id;
    private String workName;
    private String companyName;
    /**
     * Public company name; companyName is used when it is empty.
     */
    private String outsideName;
    private String state;
    private String receivingTime;
    private String interviewM;
    private String recruitM;

    public String getId() {
        return id;
    }

    public String getWorkName() {
        return workName;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Calling isEmpty() on a null outsideName throws, so a null value needs its own check before
     * the fallback.
     */
    public String getOutsideName() {
        return outsideName;
    }

    public String getState() {
        return state;
    }

    public String getReceivingTime() {
        return receivingTime;
    }

    public String getInterviewM() {
        return interviewM;
    }

    public String getRecruitM() {
        return recruitM;
    }
}
