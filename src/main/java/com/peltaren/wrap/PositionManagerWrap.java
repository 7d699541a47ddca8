/*
 * Holds one int code; getInstance returns a fresh holder on every call.
 */
package com.peltaren.wrap;

public class PositionManagerWrap {

    public int code;

    public PositionManagerWrap(int code) {
        this.code = code;
    }

    public static PositionManagerWrap getInstance(int code) {
        return new PositionManagerWrap(code);
    }

}
