// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imlib.model;

import java.util.Locale;

/**
 * What the client knows of one conversation at the moment it is asked: its type and target id,
 * whether it is pinned to the top, how many received messages are unread, and its latest message.
 */
public class Conversation {

    private final ConversationType conversationType;
    private final String targetId;
    private final boolean top;
    private final int unreadMessageCount;
    private final MessageContent latestMessage;
    private final long sentTime;

    public Conversation(ConversationType conversationType, String targetId, boolean top,
                        int unreadMessageCount, MessageContent latestMessage, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.top = top;
        this.unreadMessageCount = unreadMessageCount;
        this.latestMessage = latestMessage;
        this.sentTime = sentTime;
    }

    /**
     * Kinds of conversation. The app chats in PRIVATE ones; the others appear in its checks of
     * received messages, read-receipt settings and conversation list.
     */
    public enum ConversationType {
        /**
         * The enum has only these five types, unlike RongCloud's ConversationType, which also has
         * others such as CHATROOM and CUSTOMER_SERVICE and gives each a numeric value through
         * getValue().
         */
        PRIVATE,
        GROUP,
        DISCUSSION,
        ENCRYPTED,
        SYSTEM;

        /**
         * The type's name in the kit's rong:// uris: its constant name in lower case, e.g.
         * "private".
         */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * Content of the newest stored message, decoded from its stored form; null if none.
     */
    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    /**
     * Sent time of the newest stored message, 0 if none.
     */
    public long getSentTime() {
        return sentTime;
    }
}
