/*
 * Holds an invoice header id, fixed at construction and without a getter, and a select flag that
 * callers can read and change.
 */
package com.peltaren.my.entry;

/**
 * One invoice header in the invoice list, with whether it is the one picked.
 */
public class InvoiceEntry {
    private String id;
    private boolean select;

    public InvoiceEntry(String id, boolean select) {
        this.id = id;
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
