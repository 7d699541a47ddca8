/*
 * Pairs a category name, fixed at construction and readable for display, with a select flag that
 * can be changed.
 */
package com.peltaren.my.entry;

/**
 * One feedback category (功能建议, 性能问题...), with whether it is the one picked.
 */
public class ProblemClassifyEntry {
    private String name;
    private boolean select;

    public ProblemClassifyEntry(String name, boolean select) {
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
