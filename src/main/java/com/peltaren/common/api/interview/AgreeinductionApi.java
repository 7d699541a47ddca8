/*
 * Request object for jobCompanyCvAgreeinduction that sends id, type, datetime and refuseReason in
 * a JSON body. Each value is filled through its own chainable setter that stores it unchanged.
 */
package com.peltaren.common.api.interview;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AgreeinductionApi  implements IRequestApi, IRequestType {
    private String id;
    private String type;
    /**
     * The body key follows this field name, datetime, not the spelling of the setDateTime setter.
     */
    private String datetime;
    /**
     * Independent of type here. Nothing in this class ties a refuse reason to any particular type
     * value.
     */
    private String refuseReason;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvAgreeinduction;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public AgreeinductionApi setId(String id) {
        this.id = id;
        return this;
    }

    public AgreeinductionApi setType(String type) {
        this.type = type;
        return this;
    }

    public AgreeinductionApi setDateTime(String datetime) {
        this.datetime = datetime;
        return this;
    }

    public AgreeinductionApi setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
        return this;
    }
}
