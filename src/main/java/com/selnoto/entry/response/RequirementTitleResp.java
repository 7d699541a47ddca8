/*
 * Tab entry with a name fixed at construction, while select and subtitle change through setters,
 * so one object keeps the tab's live state.
 */
package com.selnoto.entry.response;

/**
 * One tab of the requirement dialog (experience, education, salary) with the value picked so
 * far shown as its subtitle.
 */
public class RequirementTitleResp {

    private String name;
    private boolean select;
    private String subtitle;

    public RequirementTitleResp(String name, boolean select, String subtitle) {
        this.name = name;
        this.select = select;
        this.subtitle = subtitle;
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

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Stores the value as given, including null; e.g. after a pick the subtitle becomes that
     * pick's text.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
