package com.peltaren.common.listener;

/**
 * Reports only the position of the clicked menu item.
 */
public interface OnItemsClickListener {
    /**
     * 菜单子item的单击事件
     *
     * @param position item所在的position
     */
    void onClick(int position);
}
