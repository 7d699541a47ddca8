/*
 * Pairs a OneEntry with a JobRecruitOrderResp in one object; both start null and are set
 * independently through plain void setters.
 */
package com.selnoto.entry.response;

public class HeadhuntingOrderResp {


    private OneEntry one;
    private JobRecruitOrderResp jobRecruit;

    public OneEntry getOne() {
        return one;
    }

    public void setOne(OneEntry one) {
        this.one = one;
    }

    public JobRecruitOrderResp getJobRecruit() {
        return jobRecruit;
    }

    public void setJobRecruit(JobRecruitOrderResp jobRecruit) {
        this.jobRecruit = jobRecruit;
    }
}
