/*
 * Describes the request to the fixed path jobToken/isChat, sent as JSON and built from three
 * chained string setters.
 */
package com.selnoto.myapi.enterprise;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Type comes first in the field list; the request carries the chat type together with the current
 * user's id and the receiver's id.
 */
public class IsChatApi implements IRequestApi, IRequestType {

    //类型（1聊天；2间接聊天）
    private String type;
    //当前用户id
    private String userId;
    //接收人id
    private String sessionId;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Per the field comment, 1 means chat and 2 means indirect chat; the value is stored as a
     * String with no check that it is one of these.
     */
    public IsChatApi setType(String type) {
        this.type = type;
        return this;
    }

    public IsChatApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public IsChatApi setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    @Override
    public String getApi() {
        return "jobToken/isChat";
    }
}
