/*
 * Sends id, type and code as a JSON body to the scanCodeCode endpoint. All three values are set in
 * a single setParam call, which returns the object.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ScanCodeCodeApi implements IRequestType, IRequestApi{

    private String id;
    private String type;
    private String code;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return HttpContact.scanCodeCode;
    }

    /**
     * The parameters come in the order id, code, type, which is not the order the fields are
     * declared in. Swapping the second and third arguments would send each value under the other's
     * key.
     */
    public ScanCodeCodeApi setParam(String id, String code, String type) {
        this.id = id;
        this.code = code;
        this.type = type;
        return this;
    }
}
