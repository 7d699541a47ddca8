/*
 * Holds one job-intention record tied to a resume through cvUuid, with every value stored as a
 * string by plain getters and setters. Position, industry and city each appear twice: as code
 * fields (positionCode, industryCode, cityCode) and as separate text fields (cvPosition,
 * cvIndustry, city). No method keeps a pair in step, so a caller that changes one side must update
 * the other itself.
 */
package com.selnoto.entry.response;

public class JobIntentionResp {

    private String id;
    private String positionCode;
    private String industryCode;
    private String cityCode;
    /**
     * lal is a String here, while MyOnlineResumeChildEntry in this package declares a field of the
     * same name as Object.
     */
    private String lal;
    private String createTime;
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Field declarations are interleaved with the accessors; their position has no effect on
     * behavior.
     */
    private String uuid;
    private String cvUuid;

    public String getCvUuid() {
        return cvUuid;
    }

    public void setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
    }

    public String getCvPosition() {
        return cvPosition;
    }

    public void setCvPosition(String cvPosition) {
        this.cvPosition = cvPosition;
    }

    public String getCvIndustry() {
        return cvIndustry;
    }

    public void setCvIndustry(String cvIndustry) {
        this.cvIndustry = cvIndustry;
    }

    /**
     * Returns the text field city, not cityCode.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCvSalary() {
        return cvSalary;
    }

    public void setCvSalary(String cvSalary) {
        this.cvSalary = cvSalary;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    private String cvPosition;
    private String cvIndustry;
    private String city;
    private String cvSalary;
    private String workStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLal() {
        return lal;
    }

    public void setLal(String lal) {
        this.lal = lal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
