// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.push.notification;

/**
 * A push notification: the object name of the message it announces and who sent the push.
 */
public class PushNotificationMessage {

    /**
     * Only these two fields; RongCloud's version also carries the push content, target id and
     * conversation type.
     */
    private final String objectName;
    private final PushSourceType sourceType;

    public PushNotificationMessage(String objectName, PushSourceType sourceType) {
        this.objectName = objectName;
        this.sourceType = sourceType;
    }

    /**
     * FROM_SERVER: pushed for an IM message; FROM_ADMIN: sent by hand from the push console.
     */
    public enum PushSourceType {
        FROM_SERVER,
        FROM_ADMIN
    }

    public String getObjectName() {
        return objectName;
    }

    public PushSourceType getSourceType() {
        return sourceType;
    }
}
