/*
 * JSON request for the HttpContact.REAL_NAME path that carries an id number, a name and two photo
 * strings, all set at once by setParam.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述：实名认证
 */
public class RealNameApi implements IRequestApi, IRequestType {

    private String idNumber;

    private String name;

    private String upPhoto;

    private String downPhoto;

    @Override
    public String getApi() {
        return HttpContact.REAL_NAME;
    }

    /**
     * The argument order is idNumber, name, upPhoto, downPhoto; since all four are strings, a
     * mixed-up call still compiles and sends values under the wrong keys.
     */
    public RealNameApi setParam(String idNumber, String name, String upPhoto, String downPhoto) {
        this.idNumber = idNumber;
        this.name = name;
        this.upPhoto = upPhoto;
        this.downPhoto = downPhoto;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
