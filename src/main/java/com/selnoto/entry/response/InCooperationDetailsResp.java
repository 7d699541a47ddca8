/*
 * Holds an int named integer, 0 until set, and a CommonBase wrapper of
 * CooperativeHeadhuntingEntry. Both setters return this, so the two values can be set in one
 * chained expression.
 */
package com.selnoto.entry.response;

public class InCooperationDetailsResp {
    private int integer;
    private CommonBase<CooperativeHeadhuntingEntry> cooperate;

    public int getInteger() {
        return integer;
    }

    public InCooperationDetailsResp setInteger(int integer) {
        this.integer = integer;
        return this;
    }

    public CommonBase<CooperativeHeadhuntingEntry> getCooperate() {
        return cooperate;
    }

    public InCooperationDetailsResp setCooperate(CommonBase<CooperativeHeadhuntingEntry> cooperate) {
        this.cooperate = cooperate;
        return this;
    }
}
