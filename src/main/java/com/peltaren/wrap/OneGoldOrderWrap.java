/*
 * Holds one int code; getInstance forwards it to the constructor and returns a new object.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class OneGoldOrderWrap {

    public int code;

    public OneGoldOrderWrap(int code) {
        this.code = code;
    }

    public static OneGoldOrderWrap getInstance(int code) {
        return new OneGoldOrderWrap(code);
    }

}
