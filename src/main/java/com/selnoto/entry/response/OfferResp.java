/*
 * Read-only entry invitation tied to a CV and a company: reporting name, address and time, working
 * hours, pay, performance, welfare, remarks, and value and certificate strings. All of it is kept
 * as server text.
 */
package com.selnoto.entry.response;

/**
 * An entry (job offer) invitation sent by a company.
 */
public class OfferResp {

    private String cvUuid;
    private String companyUuid;
    private String entryName;
    private String entryAddress;
    private String entryTime;
    /**
     * Working hours as "start,end".
     */
    private String entryWork;
    private String entryMoney;
    private String entryAchievements;
    private String entryWelfare;
    private String entryRemarks;
    private String value;
    private String certificate;

    public String getCvUuid() {
        return cvUuid;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getEntryAddress() {
        return entryAddress;
    }

    public String getEntryTime() {
        return entryTime;
    }

    /**
     * Splitting on the comma gives the two times, e.g. "09:00,18:00" becomes "09:00" and "18:00";
     * a value without a comma yields one element.
     */
    public String getEntryWork() {
        return entryWork;
    }

    public String getEntryMoney() {
        return entryMoney;
    }

    public String getEntryAchievements() {
        return entryAchievements;
    }

    public String getEntryWelfare() {
        return entryWelfare;
    }

    public String getEntryRemarks() {
        return entryRemarks;
    }

    public String getValue() {
        return value;
    }

    public String getCertificate() {
        return certificate;
    }
}
