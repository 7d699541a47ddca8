/*
 * Builds a JSON request that carries the string keys cuuid, cvuuid and rid. The chained setters
 * fill them, and EasyHttp sends them to the HttpContact path.
 */
package com.selnoto.myapi.remuse;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ResignDetailsApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.resign_details;
    }

    /**
     * The class does not require any key to be set before sending, and the setter order does not
     * matter.
     */
    private String cuuid;
    private String cvuuid;
    private String rid;

    public ResignDetailsApi setCuuid(String cuuid) {
        this.cuuid = cuuid;
        return this;
    }

    public ResignDetailsApi setCvuuid(String cvuuid) {
        this.cvuuid = cvuuid;
        return this;
    }

    public ResignDetailsApi setRid(String rid) {
        this.rid = rid;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
