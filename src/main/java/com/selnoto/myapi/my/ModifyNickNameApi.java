/*
 * JSON request for the HttpContact.MODIFY_NICK_NAME path whose single body key is nickName.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述：修改昵称
 */
public class ModifyNickNameApi implements IRequestApi, IRequestType {

    private String nickName;

    @Override
    public String getApi() {
        return HttpContact.MODIFY_NICK_NAME;
    }

    /**
     * Stores the new value and returns this; a request sent without calling it carries nickName as
     * null.
     */
    public ModifyNickNameApi setParam(String nickName) {
        this.nickName = nickName;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
