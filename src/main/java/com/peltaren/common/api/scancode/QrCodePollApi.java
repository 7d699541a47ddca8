/*
 * Request description for polling a scanned QR code. setCode and setParam store the code and the
 * token, and getApi appends the code to HttpContact.QR_CODE_POLL as a path segment, so setCode
 * must be called before the request is built.
 */
package com.peltaren.common.api.scancode;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class QrCodePollApi implements IRequestApi {
    @Override
    public String getApi() {
        // If setCode was never called, code is null and the concatenation produces a path ending
        // in "/null".
        return HttpContact.QR_CODE_POLL+"/"+code;
    }

    public QrCodePollApi setParam(String token) {
        this.token = token;
        return this;
    }
    public QrCodePollApi setCode(String code) {
        this.code = code;
        return this;
    }


    //    code 做为URL 的 路径参数      qrCodePoll/xs34o7aberrhEyz
//                         api+"/"+code
    @HttpIgnore
    private String code;


    //token 状态
    private String token;


}
