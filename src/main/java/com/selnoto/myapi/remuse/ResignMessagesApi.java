/*
 * Builds a JSON request that carries rid, cuuid, cvuuid and imgUrl. The setters chain. Getters
 * exist for every field except rid, so a caller holding the request can read back cuuid, cvuuid
 * and imgUrl but not rid.
 */
package com.selnoto.myapi.remuse;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ResignMessagesApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.resign_messages;
    }

    /**
     * All four fields are strings that start as null, and none is checked before sending.
     */
    private String rid;
    private String cuuid;
    private String cvuuid;
    private String imgUrl;

    public ResignMessagesApi setRid(String rid) {
        this.rid = rid;
        return this;
    }

    /**
     * The getters only return what was last set. They do not fetch anything.
     */
    public String getCuuid() {
        return cuuid;
    }

    public ResignMessagesApi setCuuid(String cuuid) {
        this.cuuid = cuuid;
        return this;
    }

    public String getCvuuid() {
        return cvuuid;
    }

    public ResignMessagesApi setCvuuid(String cvuuid) {
        this.cvuuid = cvuuid;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ResignMessagesApi setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
