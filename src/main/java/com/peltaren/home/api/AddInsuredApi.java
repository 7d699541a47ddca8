/*
 * Adds an insured person by sending both ID card images, the ID number, the name and the phone
 * number as one JSON body to ADD_INSURED.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddInsuredApi implements IRequestApi, IRequestType {
    /** 身份证正面 */
    private String frontView;
    /** 身份证反面 */
    private String reversePhoto;
    /** 身份证号 */
    private String insuredId;
    /** 参保人名字 */
    private String insuredName;
    /** 参保人手机号 */
    private String insuredPhonenumber;

    @Override
    public String getApi() {
        return HttpContact.ADD_INSURED;
    }

    /**
     * All five values are set in one call with no checks. Every parameter is a String, so swapped
     * arguments would still compile, and the order must match the parameter list.
     */
    public AddInsuredApi setParam(String frontView, String reversePhoto, String insuredId, String insuredName, String insuredPhonenumber) {
        this.frontView = frontView; this.reversePhoto = reversePhoto; this.insuredId = insuredId;
        this.insuredName = insuredName; this.insuredPhonenumber = insuredPhonenumber;
        return this;
    }
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
