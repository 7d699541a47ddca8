/*
 * Generic page wrapper filled by deserialization; records stays null and total and pages stay 0
 * when the response omits them.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * One page of a paged list response: the records of this page, the total record count and the
 * number of pages.
 *
 * @param <T> type of one record
 */
public class CommonBase<T> {

    private List<T> records;
    private int total;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
