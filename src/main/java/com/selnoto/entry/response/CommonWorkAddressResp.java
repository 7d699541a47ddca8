/*
 * Holds a work address split into province, city and area names with a matching code for each, a
 * combined coordinate string, a street address and a house number. Setters return the instance so
 * an address can be filled in one chained expression, and the class implements Serializable with
 * string fields only.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

public class CommonWorkAddressResp implements Serializable {
    private String province;//省
    private String city;//城市
    private String area;//区
    /**
     * The code fields are stored apart from the names and never checked against them, so a caller
     * that changes a name must also set its code to keep the pair consistent.
     */
    private String provinceCode;//省编码
    private String cityCode;//城市编码
    private String areaCode;//区编码
    /**
     * Both coordinates share one string here, unlike the separate lat and lng doubles of
     * CommonPoiSearchResp, so callers must split and parse it themselves.
     */
    private String latitudeAndLongitude;//经纬度
    private String address;//详细地址
    private String houseNumber;//楼牌号

    public String getProvince() {
        return province;
    }

    public CommonWorkAddressResp setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public CommonWorkAddressResp setCity(String city) {
        this.city = city;
        return this;
    }

    public String getArea() {
        return area;
    }

    public CommonWorkAddressResp setArea(String area) {
        this.area = area;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public CommonWorkAddressResp setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public CommonWorkAddressResp setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public CommonWorkAddressResp setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getLatitudeAndLongitude() {
        return latitudeAndLongitude;
    }

    public CommonWorkAddressResp setLatitudeAndLongitude(String latitudeAndLongitude) {
        this.latitudeAndLongitude = latitudeAndLongitude;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public CommonWorkAddressResp setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public CommonWorkAddressResp setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
        return this;
    }
}
