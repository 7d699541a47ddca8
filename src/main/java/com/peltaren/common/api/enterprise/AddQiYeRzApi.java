/*
 * Builds the JSON request that submits a company's details to the enterprise_ez path from
 * HttpContact. The request library takes the path from getApi and the body format from getType,
 * then sends the private fields as the body. Callers fill those fields through chained setters,
 * each returning this, so one expression can set all six before dispatch. A field left unset stays
 * null.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddQiYeRzApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.enterprise_ez;
    }

    private String companyName;
    private String companyAddress;
    private String creditCode;
    private String companyPhoto;

    /**
     * snapshot and coordinate each have their own setter and are sent alongside the four company
     * fields; neither is required by anything in this class.
     */
    private String snapshot;
    private String coordinate;
    @Override
    public BodyType getType() {
       return BodyType.JSON;
    }

    public AddQiYeRzApi setCoordinate(String coordinate) {
        this.coordinate = coordinate;
        return this;
    }
    public AddQiYeRzApi setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }
    public AddQiYeRzApi setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public AddQiYeRzApi setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
        return this;
    }

    public AddQiYeRzApi setCreditCode(String creditCode) {
        this.creditCode = creditCode;
        return this;
    }

    public AddQiYeRzApi setCompanyPhoto(String companyPhoto) {
        this.companyPhoto = companyPhoto;
        return this;
    }
}
