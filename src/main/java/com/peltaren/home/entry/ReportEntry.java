/*
 * Keeps a reason's name fixed and its selected flag changeable, so a list can move the choice
 * between reasons by flipping flags.
 */
package com.peltaren.home.entry;

/**
 * A report reason and whether it is the chosen one.
 */
public class ReportEntry {

    private String name;
    private boolean select;

    public ReportEntry(String name, boolean select) {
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
