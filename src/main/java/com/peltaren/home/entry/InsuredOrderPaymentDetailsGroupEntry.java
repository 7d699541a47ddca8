/*
 * Holds a row's title and column values as given. The constructor stores the caller's list itself
 * rather than a copy, so later changes to that list show up in the row the next time it binds.
 */
package com.peltaren.home.entry;

import java.util.List;

/**
 * One row of the insured order payment table: its title and the values of its columns, in the
 * order of the header's titles.
 */
public class InsuredOrderPaymentDetailsGroupEntry {

    private String title;
    private List<String> content;

    public InsuredOrderPaymentDetailsGroupEntry(String title, List<String> content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getContent() {
        return content;
    }
}
