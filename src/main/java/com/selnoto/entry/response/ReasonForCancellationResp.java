/*
 * Reason row whose name is fixed by the constructor while select can be changed afterwards, so one
 * object carries both the label and its current check state.
 */
package com.selnoto.entry.response;

/**
 * One selectable reason in the cancel-interview and refuse-entry lists, built on the client.
 */
public class ReasonForCancellationResp {

    private String name;
    private boolean select;

    public ReasonForCancellationResp(String name, boolean select) {
        this.name = name;
        this.select = select;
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
