/*
 * Generic wrapper holding status, infocode and a payload of type T named regeocode. It has no
 * setters or constructor, so nothing shown here assigns its fields.
 */
package com.selnoto.entry.response;

public class BaseGaoDeData<T> {

    private String status;
    private T regeocode;
    private String infocode;

    public String getStatus() {
        return status;
    }

    public String getInfocode() {
        return infocode;
    }

    public T getRegeocode() {
        return regeocode;
    }
}
