/*
 * Read-only goods summary holding id, title, thumbnail and integral as text; instances arrive
 * nested in MoreShopResp's goods list.
 */
package com.selnoto.entry.response;

/**
 * One of the goods shown under a shop in the "more shops" list.
 */
public class MoreStoreListResp {

    private String uuid;
    private String title;
    private String thumbnail;
    private String integral;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getIntegral() {
        return integral;
    }
}
