/*
 * Serves as a row of a pick-list dialog of insurance plans. Through IDialogViewData it shows the
 * death cover plus a unit suffix as the row text, along with the select flag, and toString returns
 * the same text. Being Serializable, a chosen plan can be put into an Intent or Bundle. Apart from
 * select, every field has a getter only.
 */
package com.peltaren.common.entry;

import java.io.Serializable;

/**
 * One cover plan of the employer's liability insurance, as the server sends it. Amounts are
 * strings: death and disability cover and medical cover in units of 10,000 yuan, the allowance
 * and lost-work fee in yuan per day.
 */
public class InsuredAmountResp implements IDialogViewData, Serializable {
    private String id;
    /**
     * Non-empty for the plans of engineering occupations.
     */
    private String engineer;
    private String workdeath;
    private String handicapped;
    private String medicaltreatment;
    private String allowance;
    private String lostworkfee;
    private String fivetosix;
    /**
     * The only field with a setter, so it is the only value that changes after the object is
     * built.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getEngineer() {
        return engineer;
    }

    public String getWorkdeath() {
        return workdeath;
    }

    public String getHandicapped() {
        return handicapped;
    }

    public String getMedicaltreatment() {
        return medicaltreatment;
    }

    public String getAllowance() {
        return allowance;
    }

    public String getLostworkfee() {
        return lostworkfee;
    }

    public String getFivetosix() {
        return fivetosix;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The plan's death cover, e.g. "80万".
     */
    @Override
    public String getItemViewText() {
        // Appends the unit to the stored string as is, with no parsing, so "80" becomes "80万".
        return workdeath + "万";
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    /**
     * The same text as {@link #getItemViewText()}; the options picker shows its items' toString.
     */
    @Override
    public String toString() {
        return getItemViewText();
    }
}
