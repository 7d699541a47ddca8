/*
 * Has only getters and the default constructor; nothing in this class ever assigns the icon or the
 * name.
 */
package com.peltaren.my.entry;

/**
 * One menu entry of the personal area's grid: an icon resource id and its name.
 */
public class MenuMineFirstEntry {
    /**
     * Drawable or mipmap resource id of the icon.
     */
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
