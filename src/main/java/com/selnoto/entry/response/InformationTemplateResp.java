/*
 * Template entry whose name and url come from deserialization; its select flag starts false and
 * changes only through setSelect.
 */
package com.selnoto.entry.response;

/**
 * One entry-information file template a company offers. The select flag is local UI state and is
 * also written out when the chosen templates are saved as JSON.
 */
public class InformationTemplateResp {

    private String name;
    private String url;
    private boolean select;

    /**
     * The template's title, e.g. "劳动合同".
     */
    public String getName() {
        return name;
    }

    /**
     * Link to the template file, null when the server omits it.
     */
    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
