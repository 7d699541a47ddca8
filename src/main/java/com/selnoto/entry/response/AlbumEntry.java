/*
 * Wraps a single url. The only constructor requires it, and the setter returns this for chaining.
 */
package com.selnoto.entry.response;

public class AlbumEntry {
    private String url;


    public AlbumEntry(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public AlbumEntry setUrl(String url) {
        this.url = url;
        return this;
    }
}
