/*
 * Holds one pick-list option and serves it to dialogs through IDialogViewData, with the name as
 * the row text. Five constructors cover the kinds of option: id and name alone, or plus an initial
 * select flag, a plan code, a base range, or both range and code. Any value a constructor does not
 * take stays null or false. Only select can change afterwards, through setSelect.
 */
package com.peltaren.common.entry;

/**
 * One option of a pick list (type of insurance, household type, sort order...): an id and the
 * text shown. Social security and housing fund plans also carry their base range and plan code.
 */
public class NatureEntry implements IDialogViewData {
    private String id;
    private String name;
    private boolean select;
    /**
     * Bases are kept as the strings given; nothing here parses them or compares them.
     */
    private String maxBase;
    private String minBase;
    private String code;

    public NatureEntry(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public NatureEntry(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public NatureEntry(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    /**
     * The argument order is maxBase then minBase, so passing the low value first swaps the range
     * without any error.
     */
    public NatureEntry(String id, String name, String maxBase, String minBase) {
        this.id = id;
        this.name = name;
        this.maxBase = maxBase;
        this.minBase = minBase;
    }

    public NatureEntry(String id, String name, String maxBase, String minBase, String code) {
        this.id = id;
        this.name = name;
        this.maxBase = maxBase;
        this.minBase = minBase;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMaxBase() {
        return maxBase;
    }

    public String getMinBase() {
        return minBase;
    }

    public String getCode() {
        return code;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The option's name.
     */
    @Override
    public String getItemViewText() {
        return name;
    }

    @Override
    public boolean isSelect() {
        return select;
    }
}
