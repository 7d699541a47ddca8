/*
 * Holds one String code; getInstance builds a new instance on every call.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class CityWrap {

    public String code;

    public CityWrap(String code) {
        this.code = code;
    }

    public static CityWrap getInstance(String code) {
        return new CityWrap(code);
    }

}
