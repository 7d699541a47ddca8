/*
 * Fixed card data plus one mutable select flag, which BankCardSelectDialog rewrites on every pick
 * so that only one card holds it.
 */
package com.peltaren.my.entry;

/**
 * One bound bank card offered for withdrawal: bank name, card number, bank icon and whether it is
 * the one picked.
 */
public class BankCardEntry {
    private String bankName;
    private String bankNo;
    private boolean select;
    /**
     * Mipmap resource id of the bank's icon.
     */
    private int icon;

    public BankCardEntry(String bankName, String bankNo, boolean select, int icon) {
        this.bankName = bankName;
        this.bankNo = bankNo;
        this.select = select;
        this.icon = icon;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Called for every card on each tap in BankCardSelectDialog, with true only for the tapped
     * position.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
