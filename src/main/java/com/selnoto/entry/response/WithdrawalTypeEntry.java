/*
 * Describes one pay channel row; the constructor sets all four fields, and afterwards the id and
 * icon stay fixed while only the title and the selection flag can change, so a list moves its pick
 * by toggling select.
 */
package com.selnoto.entry.response;

/**
 * One withdrawal or recharge channel (Alipay, WeChat) built on the client. The id is the type
 * value sent to the server.
 */
public class WithdrawalTypeEntry {

    private String id;
    private String title;
    /**
     * Drawable resource id of the channel icon.
     */
    private int icon;
    /**
     * Whether this channel is the one picked; nothing in this class keeps only one entry selected.
     */
    private boolean select;

    public WithdrawalTypeEntry(String id, String title, int icon, boolean select) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
