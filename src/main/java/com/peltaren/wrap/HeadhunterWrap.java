/*
 * Pairs a String named json with an int type; getInstance creates a new holder on each call and
 * stores both values unchanged.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class HeadhunterWrap {

    public String json;
    public int type;

    public HeadhunterWrap(String json, int type) {
        this.json = json;
        this.type = type;
    }

    public static HeadhunterWrap getInstance(String json, int type) {
        return new HeadhunterWrap(json, type);
    }

}
