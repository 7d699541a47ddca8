/*
 * Builds the JSON request sent to the highInterviewPersonalAdd path. setParam fills totalScore,
 * details and type together, while id, rid and companyId each have their own chained setter. The
 * library sends every field as the body.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**高内企面同步个人端*/
public class HighInterviewPersonalAddApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.highInterviewPersonalAdd;
    }

    private String totalScore;
    private String details;
    /**
     * type is an int, so if setParam is never called it is sent as 0 rather than null, unlike the
     * string fields.
     */
    private int type;
    private String id;
    private String rid;
    private String companyId;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HighInterviewPersonalAddApi setParam(String totalScore, String details, int type) {
       this.totalScore=totalScore;
       this.details=details;
       this.type=type;
        return this;
    }

    public HighInterviewPersonalAddApi setId(String id) {
        this.id = id;
        return this;
    }

    public HighInterviewPersonalAddApi setRid(String rid) {
        this.rid = rid;
        return this;
    }

    public HighInterviewPersonalAddApi setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }
}
