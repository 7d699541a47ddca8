/*
 * Builds the JSON request sent to the highInterviewPersonalInitialization path. The user id, type,
 * company id and rid are set through chained setters, and the library sends the fields as the
 * body.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**高面面试官评议信息主动拉取*/
public class HighInterviewPersonalInitializationApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.highInterviewPersonalInitialization;
    }

    private String userid;
    /**
     * totalScore is private and has no setter, so every instance sends the fixed string "0".
     */
    private String totalScore="0";
    private String type;
    private String companyid;
    private String rid;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The field names are what get sent, and they differ from the setter names: setCompanyId
     * writes companyid and setUserUUid writes userid.
     */
    public HighInterviewPersonalInitializationApi setCompanyId(String companyId) {
        this.companyid = companyId;
        return this;
    }

    public HighInterviewPersonalInitializationApi setUserUUid(String userUUid) {
        this.userid = userUUid;
        return this;
    }

    public HighInterviewPersonalInitializationApi setType(String type) {
        this.type = type;
        return this;
    }

    public HighInterviewPersonalInitializationApi setRid(String rid) {
        this.rid = rid;
        return this;
    }
}
