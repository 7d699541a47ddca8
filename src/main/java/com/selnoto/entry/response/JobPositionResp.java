/*
 * Read-only pair filled by deserialization; getJobCompany returns the nested object, or null when
 * the server omits it.
 */
package com.selnoto.entry.response;

/**
 * A company the job seeker has saved: the company's user id and its details.
 */
public class JobPositionResp {

    private String companyUserid;
    private CompanyDataDetailsResp jobCompany;

    public String getCompanyUserid() {
        return companyUserid;
    }

    public CompanyDataDetailsResp getJobCompany() {
        return jobCompany;
    }
}
