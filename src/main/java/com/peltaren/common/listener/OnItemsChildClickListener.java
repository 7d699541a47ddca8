/*
 * Single-method callback reporting the position of a clicked child item.
 */
package com.peltaren.common.listener;

public interface OnItemsChildClickListener {
    void onChildClick(int position);
}
