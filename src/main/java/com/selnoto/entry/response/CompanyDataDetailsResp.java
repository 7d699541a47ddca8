/*
 * Read-only company profile filled by deserialization, covering identity, presentation,
 * classification, free text, welfare tags and the licence snapshot. Nothing in the class assigns a
 * field, so every getter returns what the server sent, or null for a missing key.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

/**
 * Company details. Serializable because it is handed to the company description page in a
 * Bundle. The snapshot holds the business licence as JSON text.
 */
public class CompanyDataDetailsResp implements Serializable {

    private String uuid;
    private String companyName;
    /**
     * Public display name; screens fall back to companyName when it is empty.
     */
    private String outsideName;
    private String logo;
    private String address;
    private String city;
    private String companyScale;
    private String companyNature;
    /**
     * The field name is the JSON key, spelled as the server sends it, so renaming it would leave
     * the value null.
     */
    private String conpanyIndustry;
    private String companyIntroduce;
    /**
     * Comma-separated welfare tags.
     */
    private String welfareLabel;
    /**
     * Null when the server omits it; parse the JSON text only after checking that.
     */
    private String snapshot;

    public String getUuid() {
        return uuid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOutsideName() {
        return outsideName;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public String getConpanyIndustry() {
        return conpanyIndustry;
    }

    public String getCompanyIntroduce() {
        return companyIntroduce;
    }

    /**
     * Check for null or empty text before splitting on commas, because "".split(",") yields one
     * empty tag.
     */
    public String getWelfareLabel() {
        return welfareLabel;
    }

    public String getSnapshot() {
        return snapshot;
    }
}
