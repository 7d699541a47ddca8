/*
 * Builds a JSON request to the jobCompanyCv_add endpoint from thirteen string fields. Each field
 * has exactly one setter that returns this, so a caller can chain only the values it needs. No
 * setter checks or converts its input, and fields left unset stay null.
 */
package com.peltaren.common.api.delivery;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyCvAddApi implements IRequestApi, IRequestType {
    private String recruitUuid;
    private String enterpriseId;
    private String cvUuid;
    private String snapshot;
    /**
     * The type is a String, not a number, so whatever code the caller passes goes into the body
     * unchanged.
     */
    private String type;
    private String interviewTime;
    private String spareTime;
    /**
     * spareTime and sperTime are separate fields with separate setters, and setting one leaves the
     * other unchanged.
     */
    private String sperTime;
    private String interviewXyz;
    private String interviewRecord;
    private String headhunt;

    /**
     * hid and userId are declared between the setters, but they are body fields like the ones
     * above.
     */
    public JobCompanyCvAddApi setHid(String hid) {
        this.hid = hid;
        return this;
    }

    private String hid;

    /**
     * The setter name uses an underscore while the field it writes is interviewXyz. The library
     * reads the field name, not the setter name, so the key follows the field.
     */
    public JobCompanyCvAddApi setInterview_xyz(String interviewXyz) {
        this.interviewXyz = interviewXyz;
        return this;
    }

    /**
     * This writes interviewRecord. Renaming this setter does not affect the request, but renaming
     * the field does.
     */
    public JobCompanyCvAddApi setInterview_record(String interviewRecord) {
        this.interviewRecord = interviewRecord;
        return this;
    }

    public JobCompanyCvAddApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    private String userId;

    public JobCompanyCvAddApi setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
        return this;
    }

    public JobCompanyCvAddApi setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;
    }

    public JobCompanyCvAddApi setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public JobCompanyCvAddApi setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }

    public JobCompanyCvAddApi setType(String type) {
        this.type = type;
        return this;
    }

    public JobCompanyCvAddApi setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
        return this;
    }

    public JobCompanyCvAddApi setSpareTime(String spareTime) {
        this.spareTime = spareTime;
        return this;
    }

    public JobCompanyCvAddApi setSperTime(String sperTime) {
        this.sperTime = sperTime;
        return this;
    }

    /**
     * headhunt exists only in this class and is not in JobCompanyCvUpdateApi.
     */
    public JobCompanyCvAddApi setHeadhunt(String headhunt) {
        this.headhunt = headhunt;
        return this;
    }

    /**
     * Adding a record uses a different endpoint from JobCompanyCvUpdateApi, even though the two
     * bodies share most of their fields.
     */
    @Override
    public String getApi() {
        return HttpContact.jobCompanyCv_add;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
