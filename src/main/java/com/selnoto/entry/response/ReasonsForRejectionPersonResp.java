/*
 * Grid cell whose name is set once by the constructor and whose select flag changes through
 * setSelect, holding the cell's check state.
 */
package com.selnoto.entry.response;

/**
 * One selectable reason in the job seeker's rejection grid, built on the client.
 */
public class ReasonsForRejectionPersonResp {

    private String name;
    private boolean select;

    public ReasonsForRejectionPersonResp(String name, boolean select) {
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
