// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imlib;

import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM client, working on this device alone with no server.
 * <ul>
 * <li>{@link #connect} accepts any non-empty token; the user id it reports is the token itself
 * (trimmed). The connection status listener is told CONNECTED.</li>
 * <li>{@link #sendMessage} stores the message in an in-memory store kept per conversation (type
 * and target id): its content as {@link MessageContent#encode()} wrote it, with id, sender, sent
 * time and direction SEND; then it calls onAttached and onSuccess. Nothing leaves the device.</li>
 * <li>The only incoming messages are those handed to {@link #deliverIncomingMessage(Message)} (by
 * a test): stored with direction RECEIVE, counted as unread when their tag says so, and passed to
 * the receive listener.</li>
 * <li>Everything read back ({@link #getMessages}, {@link #getConversation},
 * {@link #getConversationList}) has its content decoded again from the stored bytes through the
 * class registered for its object name.</li>
 * </ul>
 * Callbacks run on the calling thread, before the call returns. The store lasts as long as the
 * process and is not cleared by logout.
 */
public class RongIMClient {

    private static final String TAG = "RongIMClient";
    private static final RongIMClient INSTANCE = new RongIMClient();

    /** Object name to content class, for decoding stored messages. */
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new HashMap<>();
    private static final List<OnStoreChangedListener> STORE_LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile ConnectionStatusListener connectionStatusListener;
    private static volatile OnReceiveMessageWrapperListener receiveMessageListener;
    private static volatile TypingStatusListener typingStatusListener;

    static {
        registerMessageType(TextMessage.class);
    }

    private final Map<String, StoredConversation> conversations = new LinkedHashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private String currentUserId;
    private int nextMessageId = 1;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // ---- listeners and registration ----

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * The one receive listener; a later call replaces the earlier listener.
     */
    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * Kept, but never called: nobody else is on the line to type.
     */
    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /**
     * Records the content class under its {@link MessageTag} object name, so stored messages of
     * that name can be decoded. TextMessage is registered from the start.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        synchronized (MESSAGE_TYPES) {
            MESSAGE_TYPES.put(tag.value(), type);
        }
    }

    /**
     * Told after each change to the store (a message stored, history cleared, unread status or
     * pin changed); the IM kit's screens use it to refresh.
     */
    public static void addOnStoreChangedListener(OnStoreChangedListener listener) {
        if (listener != null && !STORE_LISTENERS.contains(listener)) {
            STORE_LISTENERS.add(listener);
        }
    }

    public static void removeOnStoreChangedListener(OnStoreChangedListener listener) {
        STORE_LISTENERS.remove(listener);
    }

    // ---- connection ----

    /**
     * Connects at once: an empty token is refused with RC_CONN_TOKEN_INCORRECT; any other is
     * accepted, its trimmed text becomes the current user id, the status listener is told
     * CONNECTED, and the callback gets onDatabaseOpened and then onSuccess with that id. There is
     * nothing to wait for, so timeLimit is not used.
     */
    public static void connect(String token, int timeLimit, ConnectCallback callback) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(token.trim())) {
            if (callback != null) {
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            }
            return;
        }
        String userId = token.trim();
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = userId;
        }
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
        }
    }

    /**
     * The user id of the last connect, or null before connecting and after a disconnect.
     */
    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Forgets the current user; the stored messages stay.
     */
    public synchronized void disconnect() {
        currentUserId = null;
    }

    // ---- messages ----

    /**
     * Stores the message as sent by this device and reports onAttached, then onSuccess. A message
     * without target id, conversation type or content, or whose content has no {@link MessageTag}
     * or encodes to null, gets onError with PARAMETER_ERROR instead. The push content and push
     * data are not used (there is no push).
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        boolean stored = message != null && store(message, Message.MessageDirection.SEND);
        if (!stored) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
        notifyStoreChanged(message.getConversationType(), message.getTargetId());
    }

    /**
     * For tests: delivers message as received from its target (for a private chat, the sender is
     * the target id unless the message names another). It is stored with direction RECEIVE (and
     * the current time if it has no sent time), adds to the unread count when its tag is
     * {@link MessageTag#ISCOUNTED}, and is passed to the receive listener set through
     * setOnReceiveMessageListener (left 0, no package, not offline).
     *
     * @return false if it was not stored: no target id, type or encodable tagged content, or the
     * sender is on the blacklist
     */
    public static boolean deliverIncomingMessage(Message message) {
        if (message == null) {
            return false;
        }
        if (message.getSenderUserId() == null) {
            message.setSenderUserId(message.getTargetId());
        }
        synchronized (INSTANCE) {
            if (INSTANCE.blacklist.contains(message.getSenderUserId())) {
                return false;
            }
        }
        if (!INSTANCE.store(message, Message.MessageDirection.RECEIVE)) {
            return false;
        }
        OnReceiveMessageWrapperListener listener = receiveMessageListener;
        if (listener != null) {
            listener.onReceived(message, 0, false, false);
        }
        notifyStoreChanged(message.getConversationType(), message.getTargetId());
        return true;
    }

    /**
     * The stored messages of a conversation, oldest first, each decoded again from its stored
     * form. Empty if there are none.
     */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            StoredConversation conversation = conversations.get(key(type, targetId));
            if (conversation == null) {
                return result;
            }
            for (StoredMessage stored : conversation.messages) {
                Message message = toMessage(conversation, stored);
                if (message != null) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    /**
     * Removes the conversation's messages sent at or before recordTime; a recordTime of 0 removes
     * them all. There is no remote copy, so cleanRemote changes nothing.
     */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, OperationCallback callback) {
        synchronized (this) {
            StoredConversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) {
                List<StoredMessage> kept = new ArrayList<>();
                if (recordTime > 0) {
                    for (StoredMessage stored : conversation.messages) {
                        if (stored.sentTime > recordTime) {
                            kept.add(stored);
                        }
                    }
                }
                conversation.messages.clear();
                conversation.messages.addAll(kept);
                conversation.unread = Math.min(conversation.unread, kept.size());
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
        notifyStoreChanged(type, targetId);
    }

    // ---- conversations ----

    /**
     * The conversation as stored now, or null (through onSuccess) if nothing was ever stored or
     * pinned for it.
     */
    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            StoredConversation stored = conversations.get(key(type, targetId));
            conversation = stored == null ? null : toConversation(stored);
        }
        if (callback != null) {
            callback.onSuccess(conversation);
        }
    }

    /**
     * Conversations that have messages, of the given types (all types when none are given):
     * pinned ones first, then newest latest message first.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            for (StoredConversation stored : conversations.values()) {
                if (!stored.messages.isEmpty() && ofTypes(stored.type, types)) {
                    list.add(toConversation(stored));
                }
            }
        }
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /**
     * Pins the conversation to the top of the list or unpins it; the conversation is kept even
     * before it has messages, so the pin is there once they come.
     */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversationFor(type, targetId).top = isTop;
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
        notifyStoreChanged(type, targetId);
    }

    /**
     * Unread received messages over the conversations of the given types (all types when none
     * are given).
     */
    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (StoredConversation stored : conversations.values()) {
            if (ofTypes(stored.type, types)) {
                count += stored.unread;
            }
        }
        return count;
    }

    /**
     * Marks every received message of the conversation as read.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean changed;
        synchronized (this) {
            StoredConversation stored = conversations.get(key(type, targetId));
            changed = stored != null && stored.unread > 0;
            if (stored != null) {
                stored.unread = 0;
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
        if (changed) {
            notifyStoreChanged(type, targetId);
        }
    }

    // ---- blacklist ----

    /**
     * Puts the user on this device's blacklist: messages delivered from them are no longer stored
     * or passed on. Sending to them still works.
     */
    public void addToBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            blacklist.add(userId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            blacklist.remove(userId);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        boolean in;
        synchronized (this) {
            in = blacklist.contains(userId);
        }
        if (callback != null) {
            callback.onSuccess(in ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
        }
    }

    // ---- the store ----

    /**
     * Encodes and stores the message, filling in its id, direction, sender (this user when sent)
     * and sent time. False, with nothing stored, if it cannot be.
     */
    private boolean store(Message message, Message.MessageDirection direction) {
        MessageContent content = message.getContent();
        String objectName = message.getObjectName();
        if (TextUtils.isEmpty(message.getTargetId()) || message.getConversationType() == null
                || content == null || objectName == null) {
            return false;
        }
        byte[] data = content.encode();
        if (data == null) {
            return false;
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        synchronized (this) {
            StoredMessage stored = new StoredMessage();
            stored.id = nextMessageId++;
            stored.objectName = objectName;
            stored.type = content.getClass();
            stored.data = data.clone();
            stored.direction = direction;
            stored.senderUserId = direction == Message.MessageDirection.SEND ? currentUserId : message.getSenderUserId();
            // Sent times come from this device's clock. In RongCloud's client a sent message takes
            // the server's time once the server accepts it.
            stored.sentTime = direction == Message.MessageDirection.RECEIVE && message.getSentTime() > 0
                    ? message.getSentTime() : System.currentTimeMillis();
            StoredConversation conversation = conversationFor(message.getConversationType(), message.getTargetId());
            conversation.messages.add(stored);
            if (direction == Message.MessageDirection.RECEIVE
                    && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
                conversation.unread++;
            }
            message.setMessageId(stored.id);
            message.setMessageDirection(direction);
            message.setSenderUserId(stored.senderUserId);
            message.setSentTime(stored.sentTime);
        }
        return true;
    }

    private StoredConversation conversationFor(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        StoredConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new StoredConversation();
            conversation.type = type;
            conversation.targetId = targetId;
            conversations.put(key, conversation);
        }
        return conversation;
    }

    private static Message toMessage(StoredConversation conversation, StoredMessage stored) {
        MessageContent content = decode(stored);
        if (content == null) {
            return null;
        }
        Message message = Message.obtain(conversation.targetId, conversation.type, content);
        message.setMessageId(stored.id);
        message.setMessageDirection(stored.direction);
        message.setSenderUserId(stored.senderUserId);
        message.setSentTime(stored.sentTime);
        return message;
    }

    private static Conversation toConversation(StoredConversation stored) {
        StoredMessage latest = stored.messages.isEmpty() ? null : stored.messages.get(stored.messages.size() - 1);
        return new Conversation(stored.type, stored.targetId, stored.top, stored.unread,
                latest == null ? null : decode(latest), latest == null ? 0 : latest.sentTime);
    }

    /**
     * Builds the content anew from the stored bytes, through the public byte[] constructor of the
     * class registered for its object name (or, if none was registered, of the class it was
     * stored from). Null if that fails.
     */
    private static MessageContent decode(StoredMessage stored) {
        Class<? extends MessageContent> type;
        synchronized (MESSAGE_TYPES) {
            type = MESSAGE_TYPES.get(stored.objectName);
        }
        if (type == null) {
            type = stored.type;
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) stored.data.clone());
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "cannot decode " + stored.objectName, e);
            return null;
        }
    }

    private static boolean ofTypes(Conversation.ConversationType type, Conversation.ConversationType[] types) {
        if (types == null || types.length == 0) {
            return true;
        }
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private static void notifyStoreChanged(Conversation.ConversationType type, String targetId) {
        for (OnStoreChangedListener listener : STORE_LISTENERS) {
            listener.onStoreChanged(type, targetId);
        }
    }

    private static final class StoredMessage {
        int id;
        String objectName;
        Class<? extends MessageContent> type;
        byte[] data;
        Message.MessageDirection direction;
        String senderUserId;
        long sentTime;
    }

    private static final class StoredConversation {
        Conversation.ConversationType type;
        String targetId;
        boolean top;
        int unread;
        final List<StoredMessage> messages = new ArrayList<>();
    }

    // ---- callback and status types ----

    /**
     * Told of changes of the connection.
     */
    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            /**
             * CONNECTED is the only status here, and connect reports it at once. RongCloud's enum
             * has more, such as CONNECTING and NETWORK_UNAVAILABLE, which this client never
             * reports.
             */
            CONNECTED(0, "已连接");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    /**
     * Result of {@link #connect}: onDatabaseOpened, then onSuccess with the user id; or onError.
     */
    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    /**
     * One code is enough here because the only failure is an empty token. RongCloud's enum has
     * many more, reported when its server rejects a connection, for example for an invalid or
     * expired token.
     */
    public enum ConnectionErrorCode {
        /** The token is empty. */
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
        /** A message without target id, type, or tagged content that encodes. */
        PARAMETER_ERROR
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Told of each delivered message. The return value (whether the app handled it) changes
     * nothing here.
     */
    public abstract static class OnReceiveMessageWrapperListener {

        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface TypingStatusListener {

        void onTypingStatusChanged(Conversation.ConversationType type, String targetId,
                                   Collection<TypingStatus> typingStatusSet);
    }

    /**
     * Whether a user is on this device's blacklist; value 0 on it, 1 not.
     */
    public enum BlacklistStatus {
        IN_BLACK_LIST(0),
        NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Told after each change to the store, with the conversation it touched.
     */
    public interface OnStoreChangedListener {

        void onStoreChanged(Conversation.ConversationType type, String targetId);
    }
}
