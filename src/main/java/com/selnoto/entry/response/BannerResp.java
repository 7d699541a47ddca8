/*
 * Holds one banner's image link, set only by deserialization.
 */
package com.selnoto.entry.response;

/**
 * One banner slide; only its image link is shown.
 */
public class BannerResp {

    private String image;

    public String getImage() {
        return image;
    }
}
