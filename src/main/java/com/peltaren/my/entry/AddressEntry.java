/*
 * Holds an address id and a default flag. The id is set once in the constructor and has no getter,
 * while the flag can be read and changed.
 */
package com.peltaren.my.entry;

/**
 * One delivery address in the address list, with whether it is the default one.
 */
public class AddressEntry {
    private String id;
    private boolean select;

    public AddressEntry(String id, boolean select) {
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
