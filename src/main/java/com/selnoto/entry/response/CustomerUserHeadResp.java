/*
 * Avatar choice whose URL is fixed by deserialization; its select flag starts false and changes
 * only through setSelect, which callers use to mark the current avatar.
 */
package com.selnoto.entry.response;

/**
 * One preset avatar offered in the avatar picker. The data field holds the image URL, and the
 * select flag marks the avatar that matches the user's current one.
 */
public class CustomerUserHeadResp {

    private String data;
    private boolean select;

    public String getData() {
        return data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
