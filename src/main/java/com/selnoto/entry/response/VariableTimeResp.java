/*
 * Maps an interview record parsed by Gson: resume, job, user and enterprise identifiers, receiving
 * and interview times, logo, record text and a state code. Each annotated field takes the JSON key
 * given in @SerializedName, which here equals the field name; spareTime and sperTime have no
 * annotation, so Gson matches them by field name under its default naming. Keys missing from the
 * JSON leave numeric fields at 0 and the rest at null.
 */
package com.selnoto.entry.response;

import com.google.gson.annotations.SerializedName;

public class VariableTimeResp {
    //简历Uuid
    @SerializedName("cvUuid")
    private long cvUuid;
    //职位uuid
    @SerializedName("recruitUuid")
    private long recruitUuid;
    //惟一标识
    @SerializedName("id")
    private int id;
    //用户uuid
    @SerializedName("userUuid")
    private long userUuid;
    //企业uuid
    @SerializedName("enterpriseId")
    private long enterpriseId;
    //接受时间
    @SerializedName("receivingTime")
    private Object receivingTime;
    //面试时间
    @SerializedName("interviewTime")
    private String interviewTime;
    //企业Logo
    @SerializedName("logo")
    private String logo;
    //面试记录
    @SerializedName("interviewRecord")
    private String interviewRecord;
    //状态值
    @SerializedName("state")
    private int state;

    /**
     * Two separate time strings with similar names; each has its own accessor pair, so writing
     * spareTime does not update sperTime.
     */
    private String spareTime;
    private String sperTime;

    public String getSperTime() {
        return sperTime;
    }

    public void setSperTime(String sperTime) {
        this.sperTime = sperTime;
    }

    public String getSpareTime() {
        return spareTime;
    }

    public void setSpareTime(String spareTime) {
        this.spareTime = spareTime;
    }

    /**
     * This explicit no-argument constructor lets Gson create instances through it, so fields start
     * at Java defaults before JSON values are assigned.
     */
    public VariableTimeResp() {
    }

    /**
     * receivingTime is typed Object, so Gson fills it with whatever the JSON holds: a String for
     * text, a Double for a number, a map for an object, or null; callers must check the type
     * before casting.
     */
    public Object getReceivingTime() {
        return receivingTime;
    }

    public void setReceivingTime(Object receivingTime) {
        this.receivingTime = receivingTime;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public long getRecruitUuid() {
        return recruitUuid;
    }

    public void setRecruitUuid(long recruitUuid) {
        this.recruitUuid = recruitUuid;
    }

    public long getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(long userUuid) {
        this.userUuid = userUuid;
    }

    public long getCvUuid() {
        return cvUuid;
    }

    public void setCvUuid(long cvUuid) {
        this.cvUuid = cvUuid;
    }

    public String getInterviewRecord() {
        return interviewRecord;
    }

    public void setInterviewRecord(String interviewRecord) {
        this.interviewRecord = interviewRecord;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * id is an int while the other identifiers are long, so a JSON id above 2147483647 fails to
     * parse.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
