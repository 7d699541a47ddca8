/*
 * Read-only scan result holding the integral and wealthGold rewards and the company's uuid, two
 * names, logo and raw credit score. Only Strings and an int are stored, so the whole object
 * serializes as an extra.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

/**
 * Result of scanning an entry code: the company joined and the reward received. It is passed to
 * the success screen as a Serializable extra.
 */
public class ScanCodeResp implements Serializable {

    private String integral;
    /**
     * Company id used to open the company details page.
     */
    private String uuid;
    /**
     * Display name preferred over companyName when not empty.
     */
    private String outsideName;
    private String companyName;
    private String logo;
    /**
     * integral and wealthGold stay as text; nothing here parses them.
     */
    private String wealthGold;
    /**
     * Raw credit score, turned into stars by ScoreUtils.getStar.
     */
    private int userCreditscore;

    public String getIntegral() {
        return integral;
    }

    public String getUuid() {
        return uuid;
    }

    public String getOutsideName() {
        return outsideName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }

    public String getWealthGold() {
        return wealthGold;
    }

    /**
     * A primitive int, so a score missing from the response reads as 0.
     */
    public int getUserCreditscore() {
        return userCreditscore;
    }
}
