/*
 * Update-check request that sends the client version code to HttpContact.CHECK_UPDATE. The version
 * defaults to "1" until setParam replaces it, and setParam returns this for chaining.
 */
package com.peltaren.common.api.update;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

/**
 * @Description 检测更新
 */
public class CheckUpdateApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.CHECK_UPDATE;
    }

    public CheckUpdateApi setParam(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    //客户端版本号
    private String versionCode = String.valueOf(1);
}
