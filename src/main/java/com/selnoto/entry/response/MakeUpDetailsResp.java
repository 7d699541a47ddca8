/*
 * Holds a back payment's HTML description and paid state, both read-only strings that stay null
 * unless deserialization fills them.
 */
package com.selnoto.entry.response;

/**
 * The back-payment record attached to a social security order.
 */
public class MakeUpDetailsResp {

    /**
     * HTML description of the back payment.
     */
    private String ebook;
    /**
     * "2" means paid; any other value means still to pay.
     */
    private String state;

    public String getEbook() {
        return ebook;
    }

    public String getState() {
        return state;
    }
}
