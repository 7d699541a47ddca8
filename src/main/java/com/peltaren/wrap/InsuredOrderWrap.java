/*
 * Holds one int code; getInstance returns a new holder on each call, with no shared state.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class InsuredOrderWrap {

    public int code;

    public InsuredOrderWrap(int code) {
        this.code = code;
    }

    public static InsuredOrderWrap getInstance(int code) {
        return new InsuredOrderWrap(code);
    }

}
