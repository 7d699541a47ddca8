/*
 * Time option with a read-only name and settable select; with no constructor given, name stays
 * null unless deserialization fills it.
 */
package com.selnoto.entry.response;

/**
 * One selectable interview time in the revise-time sheet.
 */
public class RevisionTimeResp {

    private String name;
    private boolean select;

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
