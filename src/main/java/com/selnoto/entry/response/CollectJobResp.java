/*
 * Represents one record linking a company uuid to a cv uuid, with a status, name, position, head
 * portrait, id and creation time as text, plus a nested JobCvResp with further cv detail. Setters
 * return void and store values exactly as given.
 */
package com.selnoto.entry.response;

public class CollectJobResp {
    private String companyUuid;
    private String createTime;
    private String cvName;
    private String cvPosition;
    /**
     * cvStatus is raw text with no set of values enforced.
     */
    private String cvStatus;
    private String cvUuid;
    private String headPortrait;
    private String id;
    /**
     * jobCv is stored by reference, so changes made through the object passed to setJobCv show up
     * in what getJobCv returns; it is null until set.
     */
    private JobCvResp jobCv;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public void setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
    }

    public String getCvStatus() {
        return cvStatus;
    }



    public void setCvStatus(String cvStatus) {
        this.cvStatus = cvStatus;
    }

    public String getCvName() {
        return cvName;
    }

    public void setCvName(String cvName) {
        this.cvName = cvName;
    }

    public String getCvPosition() {
        return cvPosition;
    }

    public void setCvPosition(String cvPosition) {
        this.cvPosition = cvPosition;
    }




    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public JobCvResp getJobCv() {
        return jobCv;
    }

    public void setJobCv(JobCvResp jobCv) {
        this.jobCv = jobCv;
    }
}
