/*
 * Carries a resume identifier and a boolean status. status defaults to false when never set, so an
 * unset object reads the same as an explicit false.
 */
package com.selnoto.entry.response;

public class IsResumeInitResp {
    private String cvUuid;
    private boolean status;

    public String getCvUuid() {
        return cvUuid;
    }

    public void setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
