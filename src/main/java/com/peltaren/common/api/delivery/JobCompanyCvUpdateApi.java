/*
 * Builds a JSON request to the jobCompanyCv_update endpoint with the same layout as
 * JobCompanyCvAddApi: one chained setter per field, each storing a String without checks. There
 * are fourteen fields, and unset ones stay null.
 */
package com.peltaren.common.api.delivery;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyCvUpdateApi implements IRequestApi, IRequestType {
    /**
     * id and state are the fields this class has beyond JobCompanyCvAddApi. That class in turn has
     * headhunt, which this class lacks.
     */
    private String id;
    private String state;
    private String recruitUuid;
    private String cvUuid;
    private String enterpriseId;
    private String snapshot;
    private String type;
    private String interviewTime;
    private String spareTime;
    private String sperTime;
    private String interviewXyz;
    private String interviewRecord;

    /**
     * Like every setter here, this returns this, so calls can be chained in any order.
     */
    public JobCompanyCvUpdateApi setHid(String hid) {
        this.hid = hid;
        return this;
    }

    private String hid;

    /**
     * Underscored setter names write camelCase fields. Keep the field name unchanged if the body
     * key must stay the same.
     */
    public JobCompanyCvUpdateApi setInterview_xyz(String interviewXyz) {
        this.interviewXyz = interviewXyz;
        return this;
    }

    public JobCompanyCvUpdateApi setInterview_record(String interviewRecord) {
        this.interviewRecord = interviewRecord;
        return this;
    }

    /**
     * This sets id, which JobCompanyCvAddApi does not send.
     */
    public JobCompanyCvUpdateApi setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * The state is a free-form String, and this setter passes it through unchanged.
     */
    public JobCompanyCvUpdateApi setState(String state) {
        this.state = state;
        return this;
    }

    public JobCompanyCvUpdateApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    private String userId;

    public JobCompanyCvUpdateApi setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
        return this;
    }

    public JobCompanyCvUpdateApi setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;
    }

    public JobCompanyCvUpdateApi setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public JobCompanyCvUpdateApi setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }

    public JobCompanyCvUpdateApi setType(String type) {
        this.type = type;
        return this;
    }

    public JobCompanyCvUpdateApi setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
        return this;
    }

    public JobCompanyCvUpdateApi setSpareTime(String spareTime) {
        this.spareTime = spareTime;
        return this;
    }

    /**
     * This writes sperTime only. spareTime has its own setter just above.
     */
    public JobCompanyCvUpdateApi setSperTime(String sperTime) {
        this.sperTime = sperTime;
        return this;
    }

    /**
     * This uses the update path; the add class sends a near-identical body to jobCompanyCv_add.
     */
    @Override
    public String getApi() {
        return HttpContact.jobCompanyCv_update;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
