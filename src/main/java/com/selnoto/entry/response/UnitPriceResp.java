/*
 * Read-only price and category pair kept as server text; nothing here parses the price.
 */
package com.selnoto.entry.response;

/**
 * Insurance unit price for an occupation code and insured amount.
 */
public class UnitPriceResp {

    private String price;
    private String category;

    public String getPrice() {
        return price;
    }

    public String getCategory() {
        return category;
    }
}
