/*
 * Parameterless request sent as JSON to the literal path index/Sgslist; it carries no fields, so
 * nothing needs setting before use.
 */
package com.selnoto.myapi.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class IndexSgslistApi implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "index/Sgslist";
    }
}
