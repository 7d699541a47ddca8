/*
 * Read-only holder for four strings taken from a push message: the shown time, the name for the
 * sentence, and the company's name and logo. Each is null when the message lacks it.
 */
package com.selnoto.entry.response;

/**
 * Interview invitation pushed to the job seeker, parsed from the push message JSON.
 */
public class PushCustomerResp {

    /**
     * Shown as the creation time of the invitation.
     */
    private String data;
    /**
     * Name placed inside the invitation sentence.
     */
    private String creditScore;
    private String companyName;
    private String logo;

    public String getData() {
        return data;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }
}
