/*
 * Queries the company verification record with a fieldless JSON request; only the enterprise_xx
 * path from HttpContact identifies it.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**查询企业认证信息*/
public class QiYeRzQueryApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.enterprise_xx;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
