/*
 * Request for the code/get endpoint; setPhone stores the phone number and returns this so calls
 * chain.
 */
package com.peltaren.common.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetCodeApi implements IRequestApi {
    private String phone;

    public GetCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "code/get";
    }
}
