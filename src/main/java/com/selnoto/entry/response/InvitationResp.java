/*
 * Pairs an OfferResp with a state string. The two are set independently, and neither setter checks
 * or derives the other, so a consistent pair depends on the caller.
 */
package com.selnoto.entry.response;

/**
 * Description: 获取面试邀请书以及状态
 */
public class InvitationResp {
    private OfferResp jobCompanyInvitation;
    private String state;

    public OfferResp getJobCompanyInvitation() {
        return jobCompanyInvitation;
    }

    public void setJobCompanyInvitation(OfferResp jobCompanyInvitation) {
        this.jobCompanyInvitation = jobCompanyInvitation;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
