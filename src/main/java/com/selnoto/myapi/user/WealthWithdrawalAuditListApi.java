/*
 * Request for a page of entries from the path in HttpContact.wealthWithdrawalAuditList, posted as
 * JSON with the page number as its only field; the page number is 0 until setCurrent is called.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WealthWithdrawalAuditListApi implements IRequestType, IRequestApi {


    @Override
    public String getApi() {
        return HttpContact.wealthWithdrawalAuditList;
    }

    private int current;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public WealthWithdrawalAuditListApi setCurrent(int current) {
        this.current = current;
        return this;
    }
}
