/*
 * Describes the request to the fixed path highInterviewPersonal/isEvaluation, sent as JSON and
 * built from a resume uuid, a company id and an onboarding id through chained setters.
 */
package com.selnoto.myapi.enterprise;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class IsEvaluationApi implements IRequestApi, IRequestType {

    /**
     * All three ids are Strings and stay null until their setters run; no setter checks for empty
     * or null input.
     */
    private String cvuuid;//	简历Uuid
    private String companyid;//企业id
    private String rid;//入职id

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public IsEvaluationApi setCvuuid(String cvuuid) {
        this.cvuuid = cvuuid;
        return this;
    }

    public IsEvaluationApi setCompanyid(String companyid) {
        this.companyid = companyid;
        return this;
    }

    public IsEvaluationApi setRid(String rid) {
        this.rid = rid;
        return this;
    }

    @Override
    public String getApi() {
        return "highInterviewPersonal/isEvaluation";
    }
}
