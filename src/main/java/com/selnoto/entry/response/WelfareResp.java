/*
 * Holds one welfare tag's id and name plus a selection flag; all three have setters, so a list of
 * tags can be renamed or marked in place, and the flag is false until set.
 */
package com.selnoto.entry.response;

/**
 * One welfare tag, read from res/raw/welfare or added by the user. Id 88888 marks the "add custom
 * label" entry.
 */
public class WelfareResp {

    private int id;
    private String name;
    /**
     * Client-side selection state.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
