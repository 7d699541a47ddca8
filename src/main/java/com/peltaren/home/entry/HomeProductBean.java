/*
 * Pairs a display name with an int icon resource id. Both are fixed by the constructor and only
 * read afterwards.
 */
package com.peltaren.home.entry;

/**
 * A fixed product entry of the home page: its name and a local icon resource.
 */
public class HomeProductBean {

    private String name;
    private int icon;

    public HomeProductBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
