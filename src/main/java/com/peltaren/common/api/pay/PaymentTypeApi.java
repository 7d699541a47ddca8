/*
 * Request object for PAYMENT_TYPE with no fields. It declares no body type of its own.
 */
package com.peltaren.common.api.pay;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class PaymentTypeApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.PAYMENT_TYPE;
    }
}
