// The project's own replacement for FilterTab's class of this name (not served), written from
// how this app calls it.
package com.samluys.filtertab;

import java.util.List;

/**
 * One filter tab: its name, the kind of popup and the items to choose from.
 */
public class FilterInfoBean {

    private String tabName;
    private int popupType;
    private List filterData;

    public FilterInfoBean(String tabName, int popupType, List filterData) {
        this.tabName = tabName;
        this.popupType = popupType;
        this.filterData = filterData;
    }

    public String getTabName() {
        return tabName;
    }

    public int getPopupType() {
        return popupType;
    }

    public List getFilterData() {
        return filterData;
    }
}
