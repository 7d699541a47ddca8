/*
 * Mutable bean filled through setters and passed as Serializable. Every field is an int or a
 * String, so default Java serialization carries the whole object. Positions that were never set
 * read as 0, and unset names and codes read as null.
 */
package com.selnoto.entry.request;

import java.io.Serializable;

/**
 * City picker result passed back through an Intent under "selectCity": the chosen list positions
 * plus the province, city and area names and codes. Codes are strings, so callers join them as
 * text.
 */
public class CityChoiceSelectReq implements Serializable {

    /**
     * Indices into the picker's province, city and area lists; they have setters but no getters
     * here.
     */
    private int checkProvincePosition;
    private int checkCityPosition;
    private int checkAreaPosition;

    /**
     * The province name can be set but has no getter, unlike the city and area names.
     */
    private String checkProvince;
    private String checkCity;
    private String checkArea;

    /**
     * Codes are kept apart from the names, and nothing checks that a code matches its name.
     */
    private String checkProvinceCode;
    private String checkCityCode;
    private String checkAreaCode;

    public void setCheckProvincePosition(int checkProvincePosition) {
        this.checkProvincePosition = checkProvincePosition;
    }

    public void setCheckCityPosition(int checkCityPosition) {
        this.checkCityPosition = checkCityPosition;
    }

    public void setCheckAreaPosition(int checkAreaPosition) {
        this.checkAreaPosition = checkAreaPosition;
    }

    public void setCheckProvince(String checkProvince) {
        this.checkProvince = checkProvince;
    }

    public String getCheckCity() {
        return checkCity;
    }

    public void setCheckCity(String checkCity) {
        this.checkCity = checkCity;
    }

    public String getCheckArea() {
        return checkArea;
    }

    public void setCheckArea(String checkArea) {
        this.checkArea = checkArea;
    }

    public String getCheckProvinceCode() {
        return checkProvinceCode;
    }

    public void setCheckProvinceCode(String checkProvinceCode) {
        this.checkProvinceCode = checkProvinceCode;
    }

    public String getCheckCityCode() {
        return checkCityCode;
    }

    public void setCheckCityCode(String checkCityCode) {
        this.checkCityCode = checkCityCode;
    }

    public String getCheckAreaCode() {
        return checkAreaCode;
    }

    public void setCheckAreaCode(String checkAreaCode) {
        this.checkAreaCode = checkAreaCode;
    }
}
