/*
 * Feedback type with a server id and name and a select flag that only setSelect changes; select
 * starts false on every new object.
 */
package com.selnoto.entry.response;

/**
 * One feedback type shown as a selectable tip; the id is sent as the feedback type.
 */
public class TipsResp {

    private String id;
    private String name;
    /**
     * Client-side selection state, not part of the server data.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
