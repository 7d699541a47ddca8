/*
 * Single-method callback that receives the picked CityResp city.
 */
package com.peltaren.common.sidebar;

public interface OnPick {
    void onPick(CityResp city);
}
