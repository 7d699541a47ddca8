/*
 * Pairs a title with a selected flag for one sign-in item. No no-argument constructor exists, so
 * it must be built through its two-argument constructor. Unlike SelectEnterpriseResp and
 * SelectJobSeekersResp, its setSelect returns this, so it can be chained.
 */
package com.selnoto.entry.response;

/**
 * 签到实体
 * */
public class SignInEntry {
    private boolean isSelect;
    private String title;

    public SignInEntry(boolean isSelect, String title) {
        this.isSelect = isSelect;
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public SignInEntry setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SignInEntry setTitle(String title) {
        this.title = title;
        return this;
    }
}
