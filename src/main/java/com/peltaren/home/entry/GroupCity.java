/*
 * Holds one group of the city list. There is no constructor argument and no setter, so the shown
 * code only reads these fields, and childCities stays null until something fills it.
 */
package com.peltaren.home.entry;

import com.peltaren.common.sidebar.CityResp;

import java.util.ArrayList;

/**
 * A group of the grouped city list: its name (shown as the header) and the cities under it.
 */
public class GroupCity {

    private String name;
    private ArrayList<CityResp> childCities;

    public String getName() {
        return name;
    }

    public ArrayList<CityResp> getChildCities() {
        return childCities;
    }
}
