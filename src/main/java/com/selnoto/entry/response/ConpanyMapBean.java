/*
 * Read-only company summary filled by deserialization; the field names are the JSON keys, so
 * conpanyIndustry keeps the server's spelling and renaming any field would leave it null.
 */
package com.selnoto.entry.response;

/**
 * Company summary attached to a mission-hall task (the "conpanyMap" object, spelled as the server
 * sends it).
 */
public class ConpanyMapBean {

    private String uuid;
    private String logo;
    private String companyNature;
    private String companyScale;
    /**
     * Comma-separated industries.
     */
    private String conpanyIndustry;

    public String getUuid() {
        return uuid;
    }

    public String getLogo() {
        return logo;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public String getConpanyIndustry() {
        return conpanyIndustry;
    }
}
