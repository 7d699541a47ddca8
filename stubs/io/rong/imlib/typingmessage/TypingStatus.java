// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imlib.typingmessage;

/**
 * That the other side is writing a message, and of which type (the object name of its content,
 * as in {@link io.rong.imlib.MessageTag#value()}).
 */
public class TypingStatus {

    /**
     * Only the content type is kept; RongCloud's TypingStatus also gives the typing user's id and
     * sent time.
     */
    private final String typingContentType;

    public TypingStatus(String typingContentType) {
        this.typingContentType = typingContentType;
    }

    public String getTypingContentType() {
        return typingContentType;
    }
}
