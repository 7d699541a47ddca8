/*
 * Describes one address split into parts: province, city, district, township and town code, area
 * codes, and three loosely typed parts. Getters return the fields as stored. Every setter returns
 * this, so an instance can be built in one chained expression.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

public class AddressComponent implements Serializable {

    private String city;
    private String province;
    private String adcode;
    private String district;
    private String towncode;
    private String township;
    /**
     * businessAreas, building and neighborhood are typed Object and accept any shape, such as a
     * string, list or map. Readers must check the runtime type before casting. Serialization
     * succeeds only if the value held is itself serializable.
     */
    private Object businessAreas;
    private Object building;
    private Object neighborhood;
    private String citycode;

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getDistrict() {
        return district;
    }

    public String getTowncode() {
        return towncode;
    }

    public String getTownship() {
        return township;
    }

    public Object getBusinessAreas() {
        return businessAreas;
    }

    public Object getBuilding() {
        return building;
    }

    public Object getNeighborhood() {
        return neighborhood;
    }

    public String getCitycode() {
        return citycode;
    }

    /**
     * Returning this allows chains such as new AddressComponent().setProvince(p).setCity(c). No
     * setter performs a null or format check.
     */
    public AddressComponent setCity(String city) {
        this.city = city;
        return this;
    }

    public AddressComponent setProvince(String province) {
        this.province = province;
        return this;
    }

    public AddressComponent setAdcode(String adcode) {
        this.adcode = adcode;
        return this;
    }

    public AddressComponent setDistrict(String district) {
        this.district = district;
        return this;
    }

    public AddressComponent setTowncode(String towncode) {
        this.towncode = towncode;
        return this;
    }

    public AddressComponent setTownship(String township) {
        this.township = township;
        return this;
    }

    public AddressComponent setBusinessAreas(Object businessAreas) {
        this.businessAreas = businessAreas;
        return this;
    }

    public AddressComponent setBuilding(Object building) {
        this.building = building;
        return this;
    }

    public AddressComponent setNeighborhood(Object neighborhood) {
        this.neighborhood = neighborhood;
        return this;
    }

    public AddressComponent setCitycode(String citycode) {
        this.citycode = citycode;
        return this;
    }
}
