// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A user's id, display name and portrait, as the app hands them to the IM kit.
 */
public class UserInfo {

    private final String userId;
    private final String name;
    /**
     * Stored but never returned, unlike RongCloud's UserInfo, which has getPortraitUri.
     */
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
