/*
 * Builds a paged JSON request that filters by a start and end time, both held as strings. The
 * chained setters fill the fields, and EasyHttp reads them as the body for the HttpContact path.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreCollectMaxCollectApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.storeCollectMaxCollect;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * 当前页
     */
    private int current;
    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * If current is never set it is 0, because int fields default to zero.
     */
    public StoreCollectMaxCollectApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public StoreCollectMaxCollectApi setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public StoreCollectMaxCollectApi setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }
}
