package com.peltaren.common.listener;

/**
 * Interface definition for a callback to be invoked when a group or child item is clicked.
 */

public interface OnItemGroupClickListener {
    /**
     * Group clicks report only the group index; child clicks report the group index and the child
     * index.
     */
    public void onHeadClick(int groupPosition);
    public void onChildClick(int groupPosition, int childPosition);
}
