/*
 * Read-only row pairing a back-payment order number with the original order it supplements, plus
 * the covered insured period, creation time, two money strings and paid state; none of the text is
 * parsed here.
 */
package com.selnoto.entry.response;

/**
 * A social security back-payment order in the back-payment list.
 */
public class MakeUpChildResp {

    private String replenishOrderNumber;
    private String originalOrderNumber;
    private String createTime;
    private String insuredStartDate;
    private String insuredEndDate;
    /**
     * Amount still to pay because of the policy change.
     */
    private String amount;
    private String orderMoney;
    /**
     * "2" means paid; any other value means still to pay.
     */
    private String state;

    public String getReplenishOrderNumber() {
        return replenishOrderNumber;
    }

    public String getOriginalOrderNumber() {
        return originalOrderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInsuredStartDate() {
        return insuredStartDate;
    }

    public String getInsuredEndDate() {
        return insuredEndDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    /**
     * Under "2".equals(state) a null state counts as unpaid; calling equals on a null state throws
     * instead.
     */
    public String getState() {
        return state;
    }
}
