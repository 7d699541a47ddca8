/*
 * Mutable single-value holder; the constructor stores whatever it is given, null included, and
 * setValue replaces it.
 */
package com.selnoto.entry.request;

/**
 * One image slot of a certificate group. The value holds the uploaded image link, or an empty
 * string while nothing has been uploaded yet.
 */
public class ChildCertReq {

    private String value;

    public ChildCertReq(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
