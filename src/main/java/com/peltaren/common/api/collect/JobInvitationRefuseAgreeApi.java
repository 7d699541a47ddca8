/*
 * Builds a JSON request to the jobInvitationRefuseAgree endpoint from five string fields filled by
 * three chained setters. setParam sets the status, company id and refusal reason together, while
 * cvUuid and recruitUuid each have their own setter.
 */
package com.peltaren.common.api.collect;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 同意或拒绝面试邀请
 * cvUuid：简历号
 * status：结果
 * companyUuid：企业号
 * refuseReason：拒绝理由
 */
public class JobInvitationRefuseAgreeApi implements IRequestApi, IRequestType {
    private String cvUuid;
    private String refuseReason;
    private String companyUuid;
    private String status;
    private String recruitUuid;

    public JobInvitationRefuseAgreeApi setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }
    /**
     * The argument order is status, company id, reason. All three are Strings, so swapping them
     * compiles but sends the values under the wrong keys.
     */
    public JobInvitationRefuseAgreeApi setParam(String status,String companyUuid,String refuseReason) {
        this.status = status;
        this.companyUuid = companyUuid;
        this.refuseReason = refuseReason;
        return this;
    }
    /**
     * recruitUuid is not listed in the class comment above, but it is a body field like the
     * others.
     */
    public JobInvitationRefuseAgreeApi setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.jobInvitationRefuseAgree;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
