/*
 * Gathers six String filter values (addressCode, workTime, education, active, latest and
 * creditscore) into one mutable object. getInstance passes them to the constructor in that same
 * order. Because all six are Strings, a call with the arguments out of order still compiles.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class TalentSelectionWrap {

    public String addressCode, workTime, education, active, latest, creditscore;

    public TalentSelectionWrap(String addressCode, String workTime, String education, String active, String latest, String creditscore) {
        this.addressCode = addressCode;
        this.workTime = workTime;
        this.education = education;
        this.active = active;
        this.latest = latest;
        this.creditscore = creditscore;
    }

    public static TalentSelectionWrap getInstance(String addressCode, String workTime, String education,
                                                  String active, String latest, String creditscore) {
        return new TalentSelectionWrap(addressCode, workTime, education, active,
                latest, creditscore);
    }

}
