/*
 * Read-only company profile filled by deserialization and carried whole to other screens;
 * splitting its comma lists is left to the screens that show them.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

/**
 * The enterprise's own company profile. It is passed between screens as a Serializable extra.
 * welfareLabel and photo are comma-separated lists in one string.
 */
public class EnterpriseDataResp implements Serializable {

    private String uuid;
    private String companyName;
    private String outsideName;
    private String logo;
    private String address;
    private String companyIntroduce;
    private String companyNature;
    private String companyScale;
    /**
     * Split this the same way as photo, with the same empty-text check first.
     */
    private String welfareLabel;
    /**
     * Photo links joined by commas in one string; "".split(",") returns one empty element, so
     * check for empty text before splitting.
     */
    private String photo;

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

    public String getCompanyIntroduce() {
        return companyIntroduce;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public String getWelfareLabel() {
        return welfareLabel;
    }

    public String getPhoto() {
        return photo;
    }
}
