/*
 * Request object for ALI_PAY_CALL_BACK that sends one callback string as a form body rather than
 * JSON.
 */
package com.peltaren.common.api.pay;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AliPayCallBackApi  implements  IRequestType, IRequestApi {
    private String callback;

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return HttpContact.ALI_PAY_CALL_BACK;
    }

    /**
     * Stores the callback string unchanged and returns this.
     */
    public AliPayCallBackApi setParam(String callback) {
        this.callback = callback;
        return this;
    }
}
