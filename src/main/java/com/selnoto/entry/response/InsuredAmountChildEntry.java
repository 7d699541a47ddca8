/*
 * Holds a money amount, a classify label and a unit, all as strings. The only constructor takes
 * all three, so every instance is built with them passed in, though null is accepted for any of
 * them.
 */
package com.selnoto.entry.response;

public class InsuredAmountChildEntry {

    private String money;
    private String classify;
    private String unit;

    public InsuredAmountChildEntry(String money, String classify, String unit) {
        this.money = money;
        this.classify = classify;
        this.unit = unit;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Setters return this, so an instance can be adjusted in a chain such as new
     * InsuredAmountChildEntry(m, c, u).setUnit(x).
     */
    public InsuredAmountChildEntry setMoney(String money) {
        this.money = money;
        return this;
    }

    public String getClassify() {
        return classify;
    }

    public InsuredAmountChildEntry setClassify(String classify) {
        this.classify = classify;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    public InsuredAmountChildEntry setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
