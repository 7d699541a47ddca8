/*
 * Holds one int code; getInstance forwards it and returns a fresh holder.
 */
package com.peltaren.wrap;

public class RefreshJobWantedWrap {

    public int code;

    public RefreshJobWantedWrap(int code) {
        this.code = code;
    }

    public static RefreshJobWantedWrap getInstance(int code) {
        return new RefreshJobWantedWrap(code);
    }

}
