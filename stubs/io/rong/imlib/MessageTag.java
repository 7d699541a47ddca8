// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a message content class: {@link #value()} is its object name (such as
 * "RC:InviteAnInterViewMsg"), under which its encoded form is stored and decoded again, and
 * {@link #flag()} tells whether a received one adds to the conversation's unread count.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    /**
     * Stored, and counted as unread when received. The app writes this as flag = 3 or as
     * ISCOUNTED for the same meaning.
     */
    int ISCOUNTED = 3;

    String value();

    /**
     * RongCloud also defines NONE, ISPERSISTED, STATUS; here every message is stored regardless of
     * flag.
     */
    int flag();
}
