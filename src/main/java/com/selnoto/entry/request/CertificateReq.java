/*
 * Plain holder of a name and a selected flag; the name is fixed at construction, and only the
 * selection can change, through setSelect.
 */
package com.selnoto.entry.request;

/**
 * One selectable certificate tile on the onboarding template screen: a certificate name and
 * whether it is currently selected. The tile named "新增" is used as the add button.
 */
public class CertificateReq {

    private String name;
    private boolean select;

    public CertificateReq(String name, boolean select) {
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
