// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imkit.plugin.location;

import android.content.Context;
import android.location.Location;

import io.rong.imlib.model.Conversation;

/**
 * Finds this device's location for the map screen. A fix is the newest last known location of
 * the device's enabled location providers (which needs the location permission); there is no map
 * service here to name the street, place or city, so those are empty. With no fix the listener is
 * told null.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    private Context context;
    private IMyLocationChangedListener listener;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, through which the device's location is read. Location is not
     * shared in conversations here, so the type and target id are not used.
     */
    public void bindConversation(Context context, Conversation.ConversationType type, String targetId) {
        this.context = context.getApplicationContext();
    }

    /**
     * Sets the one listener (null to stop) and, if it is not null, tells it a fix at once.
     */
    public void setMyLocationChangedListener(IMyLocationChangedListener listener) {
        this.listener = listener;
        if (listener != null) {
            // A fix is reported only here and when updateMyLocation is called. RongCloud's manager
            // keeps receiving AMap location updates and passes each new one on.
            updateMyLocation();
        }
    }

    /**
     * Tells the listener, if any, the current fix (or null).
     */
    public void updateMyLocation() {
        IMyLocationChangedListener current = listener;
        if (current != null) {
            current.onMyLocationChanged(lastKnownLocation());
        }
    }

    private AMapLocationInfo lastKnownLocation() {
        if (context == null) {
            return null;
        }
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // No permission for this provider.
            }
        }
        if (best == null) {
            return null;
        }
        return new AMapLocationInfo(best.getLatitude(), best.getLongitude(), "", "", "",
                best.getTime(), best.getAccuracy());
    }
}
