/*
 * Sends three values as a JSON body to the shieldCompany endpoint: a uuid, a company name and a
 * company uuid. All three are filled in a single setParam call.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ShieldCompanyApi implements IRequestApi, IRequestType{

    private String uuid;
    private String companyName;
    private String companyUuid;

    @Override
    public String getApi() {
        return HttpContact.shieldCompany;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The arguments map one-to-one, in declaration order, onto uuid, companyName and companyUuid.
     * The method returns the object for chaining.
     */
    public ShieldCompanyApi setParam(String uuid, String companyName, String companyUuid) {
        this.uuid = uuid;
        this.companyName = companyName;
        this.companyUuid = companyUuid;
        return this;
    }
}
