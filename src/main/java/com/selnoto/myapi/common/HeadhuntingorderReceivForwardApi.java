/*
 * Collects five string ids for the HttpContact.headhuntingorderReceivForward endpoint, including
 * the HR side's company id, and sends them as a JSON body. Each setter stores one id and returns
 * this, so the order of the calls does not matter. Any id that is not set stays null.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingorderReceivForwardApi implements IRequestType, IRequestApi {
    private String rid;
    private String cvUuid;
    private String hid;
    private String oid;
    private String companyId;//HR 的公司 ID

    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivForward;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HeadhuntingorderReceivForwardApi setHid(String hid) {
        this.hid = hid;
        return this;
    }

    public HeadhuntingorderReceivForwardApi setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public HeadhuntingorderReceivForwardApi setRid(String rid) {
        this.rid = rid;
        return this;
    }

    public HeadhuntingorderReceivForwardApi setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public HeadhuntingorderReceivForwardApi setOid(String oid) {
        this.oid = oid;
        return this;
    }
}
