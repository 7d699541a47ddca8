// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

/**
 * Base of the app's receiver of IM push notifications. There is no push service on this device,
 * so no broadcast for it ever comes and none of the callbacks is called.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Nothing sends this receiver anything here; any broadcast is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * A notification arrived; true if the app showed it itself.
     */
    public abstract boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message);

    /**
     * A notification was tapped; true if the app handled it itself.
     */
    public abstract boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message);

    /**
     * A vendor push channel reports its state. Nothing to do by default.
     */
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
