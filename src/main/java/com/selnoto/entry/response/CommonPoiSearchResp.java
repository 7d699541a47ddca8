/*
 * Holds one location search result: numeric coordinates, a place label and address, a code, and
 * province, city and area names. Setters return the instance for chaining, and the class
 * implements Serializable; all its fields are primitives or strings.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

public class CommonPoiSearchResp implements Serializable {
    /**
     * lat and lng are primitive doubles that default to 0.0, so a result whose coordinates were
     * never set reads as the point 0.0, 0.0 rather than as missing.
     */
    private double lat;//纬度
    private double lng;//经度
    private String poi;//城市和地点
    private String poiDetails;//地址
    private String thumb;//个人或企业的城市位置
    /**
     * code has no format checked here; it is copied in and out unchanged.
     */
    private String code;
    private String province;//省
    private String city;//城市名
    private String area;//区

    public double getLat() {
        return lat;
    }

    public CommonPoiSearchResp setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLng() {
        return lng;
    }

    public CommonPoiSearchResp setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public String getPoi() {
        return poi;
    }

    public CommonPoiSearchResp setPoi(String poi) {
        this.poi = poi;
        return this;
    }

    public String getPoiDetails() {
        return poiDetails;
    }

    public CommonPoiSearchResp setPoiDetails(String poiDetails) {
        this.poiDetails = poiDetails;
        return this;
    }

    public String getThumb() {
        return thumb;
    }

    public CommonPoiSearchResp setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public String getCode() {
        return code;
    }

    public CommonPoiSearchResp setCode(String code) {
        this.code = code;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public CommonPoiSearchResp setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public CommonPoiSearchResp setCity(String city) {
        this.city = city;
        return this;
    }

    public String getArea() {
        return area;
    }

    public CommonPoiSearchResp setArea(String area) {
        this.area = area;
        return this;
    }
}
