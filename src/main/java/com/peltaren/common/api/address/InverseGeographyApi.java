/*
 * Describes a reverse-geocoding request to an external server. getHost gives the base address,
 * getPath adds nothing, and getApi appends "geocode/regeo" to form the full endpoint. The library
 * sends the object's fields as request parameters, with location set through the chained
 * setLocation.
 */
package com.peltaren.common.api.address;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;

/**
 *    desc：逆地理编码请求
 */
public class InverseGeographyApi implements IRequestServer , IRequestApi{

    public InverseGeographyApi setLocation(String location) {
        this.location = location;
        return this;
    }

    private String location;

    /**
     * These four values are fixed for every request because none has a setter. Only location
     * changes from call to call.
     */
    private String output= "json";
    private String key= "YOUR_AMAP_KEY";
    private String radius= "500";
    private String extensions= "base";

    @Override
    public String getApi() {
        return "geocode/regeo";
    }

    @Override
    public String getHost() {
        return "https://restapi.amap.com/v3/";
    }

    @Override
    public String getPath() {
        return "";
    }




}
