/*
 * Holds a name and description pair, set once through the constructor with no setters, so a row's
 * text does not change after creation.
 */
package com.peltaren.home.entry;

/**
 * One row of an indemnity table: the case's name and its description (e.g. the paid ratio).
 */
public class IndemnityEntry {

    private String name;
    private String des;

    public IndemnityEntry(String name, String des) {
        this.name = name;
        this.des = des;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }
}
