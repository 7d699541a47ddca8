// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/**
 * Push setup of the IM client. There is no push service here: the config is kept and nothing is
 * registered anywhere.
 */
public class RongPushClient {

    private static volatile PushConfig pushConfig;

    private RongPushClient() {
    }

    public static void setPushConfig(PushConfig config) {
        // The config is never read again here.
        pushConfig = config;
    }
}
