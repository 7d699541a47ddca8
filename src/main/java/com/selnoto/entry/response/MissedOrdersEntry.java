/*
 * Holds a headhunting cooperation order: the job and its interview and recruitment details, the
 * bounty and time limit, and the company. Most fields are read-only, but rid, headhuntingId and
 * companyId have setters so ids can be put onto an order before it is passed on. companyId has no
 * getter at all.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

/**
 * A headhunting cooperation order. Serializable because it is passed to the order screens and
 * fragments as an intent extra or argument.
 */
public class MissedOrdersEntry implements Serializable {

    /**
     * No explicit serialVersionUID is declared, so the one Java derives changes whenever the
     * fields change.
     */
    private String uuid;
    private String rid;
    private String hid;
    private String headhuntingId;
    private String companyId;
    private String workName;
    private String workDetails;
    private String salary;
    private String city;
    private String interviewT;
    private String interviewP;
    private String interviewM;
    private String recruitT;
    private String recruitP;
    private String recruitM;
    private String bounty;
    /**
     * Time limit in days; "-1" means no limit.
     */
    private String limitTime;
    private String companyName;
    private String companyNature;
    private String logo;

    public String getUuid() {
        return uuid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getHid() {
        return hid;
    }

    public String getHeadhuntingId() {
        return headhuntingId;
    }

    public void setHeadhuntingId(String headhuntingId) {
        this.headhuntingId = headhuntingId;
    }

    /**
     * With no matching getter, a value set here leaves the object only through serialization or
     * reflection.
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getWorkName() {
        return workName;
    }

    public String getWorkDetails() {
        return workDetails;
    }

    public String getSalary() {
        return salary;
    }

    public String getCity() {
        return city;
    }

    public String getInterviewT() {
        return interviewT;
    }

    public String getInterviewP() {
        return interviewP;
    }

    public String getInterviewM() {
        return interviewM;
    }

    public String getRecruitT() {
        return recruitT;
    }

    public String getRecruitP() {
        return recruitP;
    }

    public String getRecruitM() {
        return recruitM;
    }

    public String getBounty() {
        return bounty;
    }

    /**
     * Check for "-1" before treating the text as a count: "30" is a 30-day limit, while "-1" means
     * none rather than a negative one.
     */
    public String getLimitTime() {
        return limitTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public String getLogo() {
        return logo;
    }
}
