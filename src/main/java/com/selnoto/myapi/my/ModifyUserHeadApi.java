/*
 * Request for the HttpContact.MODIFY_USER_HEAD path that sends userHead; it declares no body type,
 * so the library's default format applies rather than JSON.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

/**
 * 描述：修改头像
 */
public class ModifyUserHeadApi implements IRequestApi {

    private String userHead;

    @Override
    public String getApi() {
        return HttpContact.MODIFY_USER_HEAD;
    }

    public ModifyUserHeadApi setParam(String userHead) {
        this.userHead = userHead;
        return this;
    }
}
