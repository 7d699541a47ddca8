/*
 * JSON request to HttpContact.SEND_MSG that carries a username and an integer type. setParam sets
 * both at once and returns this for chaining.
 */
package com.peltaren.common.api.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SendMsgApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.SEND_MSG;
    }
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public SendMsgApi setParam(String userUsername, int type) {
        this.userUsername = userUsername;
        this.type = type;
        return this;
    }

    //    "userUsername": "",
//            "type": 0
    private String userUsername;
    /**
     * Because this is a primitive int, type is 0 when setParam is not called, while userUsername
     * stays null.
     */
    private int type;

}
