/*
 * Request for a page of records from the path in HttpContact.select_record, sent as JSON with a
 * page number and a record type.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class QueryRecordApi implements IRequestType, IRequestApi {


    @Override
    public String getApi() {
        return HttpContact.select_record;
    }

    private int current;
    private int types;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets only the page number; setType sets the types field.
     */
    public QueryRecordApi setParam(int current) {
        this.current = current;
        return this;
    }

    public QueryRecordApi setType(int types) {
        this.types = types;
        return this;
    }
}
