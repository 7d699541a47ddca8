/*
 * JSON request for HttpContact.jobCompanyCvDeliveryDetails that carries a single uuid.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyCvDeliveryDetailsApi implements IRequestType, IRequestApi {
    private String uuid;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvDeliveryDetails;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Stores the uuid unchanged and returns this for chaining; until it is called, uuid stays
     * null.
     */
    public JobCompanyCvDeliveryDetailsApi setParam(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
