/*
 * Holds one nearby place: name, address, coordinates, province, city, area, a poi string, a code
 * and a checked flag. Every setter returns this, so calls can be chained. The fields have package
 * access, so classes in the same package can read or write them directly and bypass the setters.
 */
package com.selnoto.entry.response;

public class MapNearbyInfo {


    /**
     * name : ABC
     * address : ABCs
     * latitude : 23.00001
     * longitude : 111.00001
     */

    String name;
    String address;
    double latitude;
    /**
     * Primitive doubles default to 0.0, so a place with no coordinates set reports latitude and
     * longitude of 0.0 rather than null.
     */
    double longitude;
    /**
     * checked defaults to false and is independent of every other field.
     */
    boolean checked;

    public String getProvince() {
        return province;
    }

    public MapNearbyInfo setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public MapNearbyInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public String getArea() {
        return area;
    }

    public MapNearbyInfo setArea(String area) {
        this.area = area;
        return this;
    }

    String province;
    String city;
    String area;
    String poi;

    public String getCode() {
        return code;
    }

    public MapNearbyInfo setCode(String code) {
        this.code = code;
        return this;
    }

    String code;

    /**
     * Leaves every field at its default: null for strings, 0.0 for coordinates and false for
     * checked.
     */
    public MapNearbyInfo() {

    }

    /**
     * Sets only name and address; the other fields keep their defaults until their setters are
     * called.
     */
    public MapNearbyInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public MapNearbyInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public MapNearbyInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public MapNearbyInfo setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public MapNearbyInfo setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getPoi() {
        return poi;
    }

    public MapNearbyInfo setPoi(String poi) {
        this.poi = poi;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public MapNearbyInfo setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}
