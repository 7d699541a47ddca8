/*
 * Builds the JSON request that updates company details at the enterprise_modify path. It carries
 * the same four company fields as the submit request plus uuid, but not snapshot or coordinate.
 * Values arrive through setters that return this and are sent as the library's JSON body.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ModifyQiYeRzApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.enterprise_modify;
    }

    /**
     * uuid is the only field beyond the submit request's four company fields, and it stays null
     * unless setUuid is called.
     */
    private String uuid;
    private String companyName;
    private String companyAddress;
    private String creditCode;
    private String companyPhoto;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
    public ModifyQiYeRzApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public ModifyQiYeRzApi setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public ModifyQiYeRzApi setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
        return this;
    }

    public ModifyQiYeRzApi setCreditCode(String creditCode) {
        this.creditCode = creditCode;
        return this;
    }

    public ModifyQiYeRzApi setCompanyPhoto(String companyPhoto) {
        this.companyPhoto = companyPhoto;
        return this;
    }
}
