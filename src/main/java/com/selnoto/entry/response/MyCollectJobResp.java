/*
 * Pairs recruitId with the nested JobRecruitRetrieveResp, which is null whenever the server leaves
 * it out.
 */
package com.selnoto.entry.response;

/**
 * A job the job seeker has saved or viewed, with the job itself nested.
 */
public class MyCollectJobResp {

    private String recruitId;
    private JobRecruitRetrieveResp jobRecruit;

    public String getRecruitId() {
        return recruitId;
    }

    public JobRecruitRetrieveResp getJobRecruit() {
        return jobRecruit;
    }
}
