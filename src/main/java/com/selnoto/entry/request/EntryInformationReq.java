package com.selnoto.entry.request;

/**
 * One onboarding document row: its name, whether it is optional (1) or required (0), its icon,
 * and once uploaded the file link, file name, size and upload date. The list of rows is stored on
 * the server as a JSON snapshot and parsed back, so the field names are the JSON keys.
 */
public class EntryInformationReq {

    private String name;
    private int optional;
    private String iconUrl;
    private String url;
    private String fileName;
    private String size;
    private String filePath;
    private String date;

    public EntryInformationReq(String name, int optional, String iconUrl) {
        this.name = name;
        this.optional = optional;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getOptional() {
        return optional;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The size is display text as produced by the file helper, not a byte count.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
