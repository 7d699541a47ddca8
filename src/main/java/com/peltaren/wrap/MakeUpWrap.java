/*
 * Holds one int code; getInstance returns a new object on every call.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class MakeUpWrap {

    public int code;

    public MakeUpWrap(int code) {
        this.code = code;
    }

    public static MakeUpWrap getInstance(int code) {
        return new MakeUpWrap(code);
    }

}
