// The project's own replacement for FilterTab's class of this name (not served), written from
// how this app calls it.
package com.samluys.filtertab;

/**
 * The item chosen in a filter tab: its id (for the app's region items, the numeric area code).
 */
public class FilterResultBean {

    private int itemId;

    public FilterResultBean(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
