/*
 * Requests the editable company data with a fieldless JSON request; only the enterprise_data_query
 * path from HttpContact identifies it.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**查询可编辑的企业数据*/
public class EnterpriseDataQueryApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.enterprise_data_query;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
