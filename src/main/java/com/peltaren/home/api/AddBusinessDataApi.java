/*
 * Submits a new company record, which holds the company name, address, credit code, photo and
 * legal person, as a JSON body to ADD_BUSINESS_DATA. Each value has its own chainable setter, and
 * any setter left uncalled leaves its field null.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddBusinessDataApi implements IRequestApi, IRequestType {
    private String company;
    private String address;
    private String creditCode;
    private String photo;
    private String namealegalperson;

    @Override
    public String getApi() {
        return HttpContact.ADD_BUSINESS_DATA;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public AddBusinessDataApi setCompany(String company) {
        this.company = company;
        return this;
    }

    public AddBusinessDataApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public AddBusinessDataApi setCreditCode(String creditCode) {
        this.creditCode = creditCode;
        return this;
    }

    /**
     * The photo is taken as a string, not as file data; no upload happens in this class.
     */
    public AddBusinessDataApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public AddBusinessDataApi setNamealegalperson(String namealegalperson) {
        this.namealegalperson = namealegalperson;
        return this;
    }
}
