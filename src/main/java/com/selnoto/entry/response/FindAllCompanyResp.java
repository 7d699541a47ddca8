/*
 * Work-history row with setters, so it can be filled by JSON parsing or built by hand; both fields
 * are plain text and start null.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

/**
 * A company and the position held there, shown as one row of a résumé's work history.
 * Serializable because CvFindAllResp carries a list of these.
 */
public class FindAllCompanyResp implements Serializable {

    private String company;
    private String position;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
