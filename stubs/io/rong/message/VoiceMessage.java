// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.message;

import io.rong.imlib.MessageTag;

/**
 * Voice message type. The app only reads its {@link MessageTag} (to tell a "speaking" typing
 * status from a "writing" one); this stand-in records and sends no voice, so the class has no
 * content of its own.
 */
@MessageTag(value = "RC:VoiceMsg", flag = MessageTag.ISCOUNTED)
public final class VoiceMessage {

    /**
     * Unlike RongCloud's VoiceMessage, this class is not a MessageContent and cannot be created.
     */
    private VoiceMessage() {
    }
}
