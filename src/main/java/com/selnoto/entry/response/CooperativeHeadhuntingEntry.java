/*
 * Read-only headhunter summary filled by deserialization, giving the name, logo link and
 * cooperation start time for one list row.
 */
package com.selnoto.entry.response;

/**
 * One headhunter cooperating on an order, a record of the cooperation list inside
 * InCooperationDetailsResp.
 */
public class CooperativeHeadhuntingEntry {

    private String name;
    private String logo;
    /**
     * When the cooperation began, as the server formats it.
     */
    private String createTime;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
