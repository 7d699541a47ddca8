/*
 * Holds one int code; getInstance creates a new object on every call.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class IntegralWrap {

    public int code;

    public IntegralWrap(int code) {
        this.code = code;
    }

    public static IntegralWrap getInstance(int code) {
        return new IntegralWrap(code);
    }

}
