/*
 * Request for one record's details, posted as JSON to the path in
 * HttpContact.wealthWithdrawalAudit_details and keyed by a uuid set through the chained setUuid.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WealthSelectRecordDetailsApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.wealthWithdrawalAudit_details;
    }

    private String uuid;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public WealthSelectRecordDetailsApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
