// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM kit: the app's entry to the IM client ({@link RongIMClient}, which keeps everything on
 * this device) plus the kit's own parts: the item providers that draw each message type in the
 * conversation screen, the conversation click listener, the user info (names) the conversation
 * list shows, and opening the conversation screen.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    /** Content class to the provider that draws it, in registration order. */
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> TEMPLATES =
            new LinkedHashMap<>();
    private static final Map<String, UserInfo> USER_INFO_CACHE = new HashMap<>();
    private static final List<UserInfoRefreshListener> USER_INFO_LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile ConversationClickListener conversationClickListener;
    private static volatile UserInfoProvider userInfoProvider;
    private static volatile boolean cacheUserInfo;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to set up: there is no server to reach and no app key to check, and push is not
     * available, so enablePush changes nothing.
     */
    public static void init(Context context, String appKey, boolean enablePush) {
    }

    /**
     * See {@link RongIMClient#connect}.
     */
    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, timeLimit, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /**
     * The one receive listener, told of each message a test delivers; a later call replaces it.
     */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /**
     * Registers the provider that draws messages of the content class named by its
     * {@link ProviderTag}; a later provider for the same class replaces the earlier one.
     */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        synchronized (TEMPLATES) {
            TEMPLATES.put(tag.messageContent(), provider);
        }
    }

    /**
     * The registered providers by the content class they draw, in registration order (a copy).
     */
    public static Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> getMessageTemplates() {
        synchronized (TEMPLATES) {
            return new LinkedHashMap<>(TEMPLATES);
        }
    }

    /**
     * Sets the provider asked for a user's info when it is not cached; with isCacheUserInfo, what
     * it returns is cached.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    /**
     * Caches the user's info, replacing what was cached for that user id; if the name changed,
     * the listeners added with addUserInfoRefreshListener are told.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) {
            return;
        }
        UserInfo old;
        synchronized (USER_INFO_CACHE) {
            old = USER_INFO_CACHE.put(userInfo.getUserId(), userInfo);
        }
        if (old == null || !TextUtils.equals(old.getName(), userInfo.getName())) {
            for (UserInfoRefreshListener listener : USER_INFO_LISTENERS) {
                listener.onUserInfoRefreshed(userInfo);
            }
        }
    }

    /**
     * The cached info of the user, else what the user info provider returns now (null if there is
     * no provider or it has no answer yet; an answer it gives later comes through
     * refreshUserInfoCache).
     */
    public static UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        synchronized (USER_INFO_CACHE) {
            UserInfo cached = USER_INFO_CACHE.get(userId);
            if (cached != null) {
                return cached;
            }
        }
        UserInfoProvider provider = userInfoProvider;
        UserInfo info = provider == null ? null : provider.getUserInfo(userId);
        if (info != null && cacheUserInfo && userId.equals(info.getUserId())) {
            synchronized (USER_INFO_CACHE) {
                USER_INFO_CACHE.put(userId, info);
            }
        }
        return info;
    }

    public static void addUserInfoRefreshListener(UserInfoRefreshListener listener) {
        if (listener != null && !USER_INFO_LISTENERS.contains(listener)) {
            USER_INFO_LISTENERS.add(listener);
        }
    }

    public static void removeUserInfoRefreshListener(UserInfoRefreshListener listener) {
        USER_INFO_LISTENERS.remove(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /**
     * The listener the conversation screen asks first on message clicks, or null.
     */
    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /**
     * There are no read receipts here, so the types are not kept.
     */
    public void setReadReceiptConversationTypeList(Conversation.ConversationType[] types) {
    }

    /**
     * Signs the user out of the IM client ({@link RongIMClient#disconnect()}).
     */
    public void logout() {
        // The RongCloud kit's logout also stops push delivery to the device, which its disconnect
        // alone does not; there is no push here, so disconnecting is all this does.
        RongIMClient.getInstance().disconnect();
    }

    /**
     * Opens the conversation screen: starts the app's activity that handles
     * {@code rong://<package>/conversation/<type>?targetId=..&title=..} (type as
     * ConversationType.getName(), e.g. private) with ACTION_VIEW, adding the bundle's extras if any.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId,
                                  String title, Bundle bundle) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("rong")
                .authority(context.getPackageName())
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * See {@link RongIMClient#sendMessage}.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    /**
     * See {@link RongIMClient#getConversation}.
     */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    /**
     * See {@link RongIMClient#setConversationToTop}.
     */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    /**
     * Supplies a user's name and portrait for a user id.
     */
    public interface UserInfoProvider {

        UserInfo getUserInfo(String userId);
    }

    /**
     * Told when a user's cached name changes, so lists showing it can be redrawn.
     */
    public interface UserInfoRefreshListener {

        void onUserInfoRefreshed(UserInfo userInfo);
    }

    /**
     * Asked first when something in the conversation screen is clicked; returning true means the
     * app handled it. This stand-in's screen shows no portraits or links, so only the message
     * click and long click are ever asked.
     */
    public interface ConversationClickListener {

        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
