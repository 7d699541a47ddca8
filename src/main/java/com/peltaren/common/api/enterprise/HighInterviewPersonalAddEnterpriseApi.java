/*
 * Builds the JSON request sent to the highInterviewPersonalAddEnterprise path, carrying a score,
 * its details, a company id and rid. Each of the four fields has its own setter returning this,
 * and the library sends the fields as the body when the object is dispatched.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**高内面试官评分通过同步到中面*/
public class HighInterviewPersonalAddEnterpriseApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
       return HttpContact.highInterviewPersonalAddEnterprise;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * totalScore is a string, not a number, so the caller formats the score before setting it.
     */
    private String totalScore;
    private String details;
    private String companyId;
    private String rid;

    public HighInterviewPersonalAddEnterpriseApi setTotalScore(String totalScore) {
        this.totalScore = totalScore;
        return this;
    }

    public HighInterviewPersonalAddEnterpriseApi setDetails(String details) {
        this.details = details;
        return this;
    }

    public HighInterviewPersonalAddEnterpriseApi setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }
    public HighInterviewPersonalAddEnterpriseApi setRid(String rid) {
        this.rid = rid;
        return this;
    }
}
