/*
 * Filter option where only the selected state can change after construction; id and name are fixed
 * by the constructor or by JSON parsing.
 */
package com.selnoto.entry.response;

/**
 * One option of a filter group: its code, its display name and whether it is selected. Groups are
 * saved and restored as JSON, so the field names are the JSON keys.
 */
public class ChildAllScreenResp {

    private int id;
    private String name;
    private boolean select;

    /**
     * Leaves id at 0, name null and select false until JSON parsing fills the fields.
     */
    public ChildAllScreenResp() {
    }

    public ChildAllScreenResp(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public int getId() {
        return id;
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
