package com.selnoto.entry.request;

/**
 * One "unsuitable" reason tag: its text and whether it is selected.
 */
public class PersonImproperReq {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
