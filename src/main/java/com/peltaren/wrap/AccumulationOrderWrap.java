/*
 * Holds one int code; getInstance only calls the constructor, so each call returns a new object.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class AccumulationOrderWrap {

    public int code;

    public AccumulationOrderWrap(int code) {
        this.code = code;
    }

    public static AccumulationOrderWrap getInstance(int code) {
        return new AccumulationOrderWrap(code);
    }

}
