/*
 * Holds one int code; getInstance creates a new object on every call.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class OneGoldWrap {

    public int code;

    public OneGoldWrap(int code) {
        this.code = code;
    }

    public static OneGoldWrap getInstance(int code) {
        return new OneGoldWrap(code);
    }

}
