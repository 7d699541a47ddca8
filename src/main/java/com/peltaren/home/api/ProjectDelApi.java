/*
 * Sends one uuid as a JSON body to the project_del endpoint. setUUid fills that field and returns
 * the object for chaining.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ProjectDelApi implements IRequestApi, IRequestType {

    private String uuid;

    @Override
    public String getApi() {
        return HttpContact.project_del;
    }
    public ProjectDelApi setUUid(String uuid){
        this.uuid = uuid;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
