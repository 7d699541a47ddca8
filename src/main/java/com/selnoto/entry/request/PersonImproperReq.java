/*
 * Holds a fixed reason text and a selected flag that setSelect turns on or off; the text cannot
 * change after construction.
 */
package com.selnoto.entry.request;

/**
 * One "unsuitable" reason tag: its text and whether it is selected.
 */
public class PersonImproperReq {

    private String name;
    private boolean select;

    public PersonImproperReq(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
