/*
 * Saved enterprise for selection lists; id, company and namealegalperson come from the server,
 * while select starts false and changes only through setSelect.
 */
package com.selnoto.entry.response;

/**
 * A saved enterprise for insurance orders: its id, company name and legal person, plus a
 * client-side selected flag.
 */
public class CompanyResp {

    private String id;
    private String company;
    private String namealegalperson;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getNamealegalperson() {
        return namealegalperson;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
