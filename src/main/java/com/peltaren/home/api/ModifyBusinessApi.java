/*
 * Sends edited business details as a JSON body to the MODIFY_BUSINESS_DETAILS endpoint: id,
 * company name, address, credit code, photo and the namealegalperson value. Callers chain the
 * setters and pass the result to the HTTP library. Any field that is never set stays null.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ModifyBusinessApi implements IRequestType, IRequestApi{

    private String id;
    private String company;
    private String address;
    private String creditCode;
    private String photo;
    /**
     * The field name is the request key exactly as written. A setter or field rename must keep
     * this spelling, or the endpoint will receive a different key.
     */
    private String namealegalperson;

    @Override
    public String getApi() {
        return HttpContact.MODIFY_BUSINESS_DETAILS;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public ModifyBusinessApi setId(String id) {
        this.id = id;
        return this;
    }

    public ModifyBusinessApi setCompany(String company) {
        this.company = company;
        return this;
    }

    public ModifyBusinessApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public ModifyBusinessApi setCreditCode(String creditCode) {
        this.creditCode = creditCode;
        return this;
    }

    public ModifyBusinessApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public ModifyBusinessApi setNamealegalperson(String namealegalperson) {
        this.namealegalperson = namealegalperson;
        return this;
    }
}
