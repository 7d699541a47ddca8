/*
 * Builds a JSON request to the collect_or_esc_job endpoint carrying a recruit id and a numeric
 * type. Each value is filled by its own setParam overload, so a caller chains both calls to send
 * both values.
 */
package com.peltaren.common.api.collect;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CollectOrEscJobApi implements IRequestApi, IRequestType {
    public CollectOrEscJobApi setParam(String id) {

        recruitId = id;
        return this;
    }
    public CollectOrEscJobApi setParam(int type) {

        this.type = type;
        return this;
    }
    /**
     * The type is boxed, so it stays null until setParam(int) is called rather than defaulting to
     * 0.
     */
    private Integer type;
    private String recruitId;

    @Override
    public String getApi() {
        return HttpContact.collect_or_esc_job;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
