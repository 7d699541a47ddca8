// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imkit.plugin.location;

/**
 * Told each fix of this device's location; null when none could be had.
 */
public interface IMyLocationChangedListener {

    void onMyLocationChanged(AMapLocationInfo location);
}
