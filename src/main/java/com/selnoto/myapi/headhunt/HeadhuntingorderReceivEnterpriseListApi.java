/*
 * Paged list request sent as JSON to HttpContact.headhuntingorderReceivEnterpriseList; its only
 * parameter is the page number set through setCurrent.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 猎头端已接单企业
 * */
public class HeadhuntingorderReceivEnterpriseListApi implements IRequestApi, IRequestType {

    /**
     * A primitive int, so it defaults to 0 when setCurrent is not called.
     */
    private int current;

    public HeadhuntingorderReceivEnterpriseListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivEnterpriseList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
