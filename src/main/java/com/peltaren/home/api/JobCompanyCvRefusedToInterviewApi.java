/*
 * JSON request for HttpContact.jobCompanyCvRefusedToInterview that carries an id, a type, alerts
 * text and a refusereason.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyCvRefusedToInterviewApi implements IRequestType, IRequestApi {
    private String id;
    private int type;
    private String alerts;
    private String refusereason;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvRefusedToInterview;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Assigns all four fields at once in the argument order id, type, alerts, refusereason. type
     * is an int and holds 0 until it is set.
     */
    public JobCompanyCvRefusedToInterviewApi setParam( String id, int type, String alerts, String refusereason) {
        this.id=id;
        this.type=type;
        this.alerts=alerts;
        this.refusereason=refusereason;
        return this;
    }
}
