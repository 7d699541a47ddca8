/*
 * Singleton wrapper around the RongIM chat library. init must run once with the Application before
 * the other calls: it sets the push config, starts the IM client, turns on read receipts, creates
 * the user info provider, registers custom message types with their templates, and installs the
 * receive and connection listeners, in that order. connectIM opens the connection and reports
 * through a ResultCallback, and its auto-login form also publishes the outcome to the
 * autoLoginResult LiveData. Most of the remaining public methods forward blacklist, pinning,
 * history, typing and unread-count calls to RongIM or RongIMClient.
 */
package com.peltaren.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peltaren.common.config.ErrorCode;
import com.peltaren.common.dialog.OfflineNotifyDialog;
import com.peltaren.common.entry.QuietHours;
import com.peltaren.common.entry.Resource;
import com.peltaren.common.listener.ResultCallback;
import com.peltaren.common.messsage.AgreeChangeWeChatMessage;
import com.peltaren.common.messsage.AgreeMessage;
import com.peltaren.common.messsage.CooperationInvitationMessage;
import com.peltaren.common.messsage.DeliveredMsgMessage;
import com.peltaren.common.messsage.EntryInformationMessage;
import com.peltaren.common.messsage.ExchangeWeChatMessage;
import com.peltaren.common.messsage.ForwardResumeToHeadhunterMessage;
import com.peltaren.common.messsage.HeadhunterForwardsResumeMessage;
import com.peltaren.common.messsage.InviteAnInterViewItemTwoMessage;
import com.peltaren.common.messsage.InviteAnInterViewMessage;
import com.peltaren.common.messsage.InviteInMessage;
import com.peltaren.common.messsage.QuitThirteenMessage;
import com.peltaren.common.messsage.RefuseMessage;
import com.peltaren.common.messsage.provider.AgreeExchangeWeChatProvider;
import com.peltaren.common.messsage.provider.AgreeItemProvider;
import com.peltaren.common.messsage.provider.CooperationInvitationProvider;
import com.peltaren.common.messsage.provider.DeliveredMsgProvider;
import com.peltaren.common.messsage.provider.EntryInformationItemProvider;
import com.peltaren.common.messsage.provider.ExchangeWeChatProvider;
import com.peltaren.common.messsage.provider.ForwardResumeToHeadhunterProvider;
import com.peltaren.common.messsage.provider.HeadhunterForwardsResumeProvider;
import com.peltaren.common.messsage.provider.InviteAnInterInItemProvider;
import com.peltaren.common.messsage.provider.InviteAnInterViewItemProvider;
import com.peltaren.common.messsage.provider.InviteAnInterViewItemTwoProvider;
import com.peltaren.common.messsage.provider.QuitThirteenMessageProvider;
import com.peltaren.common.messsage.provider.RefuseItemProvider;
import com.peltaren.common.provider.IMInfoProvider;
import com.peltaren.common.template.MyTextMessageItemProvider;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.plugin.location.LocationManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

public class IMManager {
    private final String TAG = "IMManager";
    /**
     * Application context captured in init and null until then; taking the application context
     * keeps this singleton from holding on to an activity.
     */
    private Context context;
    /**
     * volatile, so the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile IMManager instance;
    /**
     * Created in init before the receive listener is installed, because that listener calls it for
     * each incoming message.
     */
    private IMInfoProvider infoProvider;
    /**
     * 自动登录结果
     */
    private MutableLiveData<Boolean> autoLoginResult = new MutableLiveData<>();
    private MutableLiveData<Message> messageRouter = new MutableLiveData<>();
    private MutableLiveData<Boolean> kickedOffline = new MutableLiveData<>();


    private IMManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Order matters: push config is set before RongIM.init, and the info provider exists before
     * the receive listener that uses it. A second init call would repeat every registration and
     * listener setup.
     */
    public void init(Application appContext) {
        context = appContext.getApplicationContext();
        initPush();
        initRongIM(appContext);
        initIMConfig();
        initInfoProvider(context);
        initMessageAndTemplate();
        initOnReceiveMessage();
        initConnectStateChangeListener();
        // Runs last, after the client is initialised and the message types are registered.
        LocationManager.getInstance().bindConversation(context,
                Conversation.ConversationType.PRIVATE, null);
    }

    private void initInfoProvider(Context context) {
        infoProvider = new IMInfoProvider();
        infoProvider.init(context);
    }

    private void initRongIM(Application appContext) {
        RongIM.init(appContext, "YOUR_RONG_APP_KEY", true);
    }

    /**
     * 监听 connect 状态
     */
    private void initConnectStateChangeListener() {
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                Log.d("融云连接状态", status.getMessage() + "----" + status.getValue());
                // 3：被其它设备提下线
                if (status.getValue() == 3) {
                    // The offline dialog is built on whichever activity is on top of
                    // ActivityStackManager's stack when status value 3 arrives.
                    Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    showOfflineDialog(activity);
                }
            }
        });
    }

    /**
     * 被其它设备提下线
     */
    public void showOfflineDialog(Activity activity) {
        // Builds the offline notice with the given activity as host and shows it at once.
        new OfflineNotifyDialog.Builder(activity)
                .show();
    }

    /**
     * 消息监听
     */
    private void initOnReceiveMessage() {
        RongIM.getInstance();
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {

            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int left,
                                      boolean hasPackage, boolean offline) {
                message.getContent();
                String targetId = message.getTargetId();
                // A user info lookup is made for the target id of every incoming message, before
                // any conversation-type check.
                infoProvider.getUserInfos(targetId);

                // Private, group, encrypted and system messages make the listener return false;
                // any other conversation type returns true.
                if (Conversation.ConversationType.PRIVATE == message.getConversationType()) {
                    return false;
                }
                if (Conversation.ConversationType.GROUP == message.getConversationType()) {

                    return false;
                }
                if (Conversation.ConversationType.ENCRYPTED == message.getConversationType()) {
                    return false;
                }
                if (Conversation.ConversationType.SYSTEM == message.getConversationType()) {
                    return false;
                }

                return true;
            }
        });

    }

    public MutableLiveData<Message> getMessageRouter() {
        return messageRouter;
    }

    /**
     * 设置融云环境的配置 是否显示已阅读
     */
    private void initIMConfig() {
        // Read receipts are turned on for private, group and discussion conversations only.
        Conversation.ConversationType[] types = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION
        };
        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }

    /**
     * 默认消息和自定义消息模板的注册
     */
    private void initMessageAndTemplate() {
        //文本消息模板注册
        RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
        // 邀请面试
        RongIM.registerMessageType(InviteAnInterViewMessage.class);
        // Each custom content class is registered as a message type and is immediately followed by
        // the template provider that renders it, so the pairs line up one to one.
        RongIM.registerMessageTemplate(new InviteAnInterViewItemProvider());
        // 入职反馈
        RongIM.registerMessageType(InviteInMessage.class);
        RongIM.registerMessageTemplate(new InviteAnInterInItemProvider());
        // 入职情报
        RongIM.registerMessageType(EntryInformationMessage.class);
        RongIM.registerMessageTemplate(new EntryInformationItemProvider());
        // 是
        RongIM.registerMessageType(AgreeMessage.class);
        RongIM.registerMessageTemplate(new AgreeItemProvider());
        // 否
        RongIM.registerMessageType(RefuseMessage.class);
        RongIM.registerMessageTemplate(new RefuseItemProvider());
        // 请求交换微信
        RongIM.registerMessageType(ExchangeWeChatMessage.class);
        RongIM.registerMessageTemplate(new ExchangeWeChatProvider());
        // 同意交换微信
        RongIM.registerMessageType(AgreeChangeWeChatMessage.class);
        RongIM.registerMessageTemplate(new AgreeExchangeWeChatProvider());
        // 投递信息
        RongIM.registerMessageType(DeliveredMsgMessage.class);
        RongIM.registerMessageTemplate(new DeliveredMsgProvider());
        // 邀请面试 2
        RongIM.registerMessageType(InviteAnInterViewItemTwoMessage.class);
        RongIM.registerMessageTemplate(new InviteAnInterViewItemTwoProvider());
        // 邀请信息
        RongIM.registerMessageType(CooperationInvitationMessage.class);
        RongIM.registerMessageTemplate(new CooperationInvitationProvider());
        // 猎头转发简历
        RongIM.registerMessageType(HeadhunterForwardsResumeMessage.class);
        RongIM.registerMessageTemplate(new HeadhunterForwardsResumeProvider());
        // 转发简历
        RongIM.registerMessageType(ForwardResumeToHeadhunterMessage.class);
        RongIM.registerMessageTemplate(new ForwardResumeToHeadhunterProvider());
        RongIM.registerMessageType(QuitThirteenMessage.class);
        RongIM.registerMessageTemplate(new QuitThirteenMessageProvider());
    }

    /**
     * 融云推送初始化
     */
    private void initPush() {
        // Called first in init, so the push configuration is set before RongIM.init starts the
        // client; two vendor push channels are enabled, each given an app id and key.
        RongPushClient.setPushConfig(new PushConfig.Builder()
                //设置小米推送服务:小米AppID、小米 APP KEY
                .enableMiPush("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
                //设置魅族推送服务:魅族AppID、魅族APP KEY
                .enableMeiZuPush("YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
                .build());
    }

    /**
     * 设置全天免打扰时段
     */
    public void setRemindStatus(boolean isNotRemind) {
        // The span is 23 * 60 + 59 = 1439 minutes from midnight, which covers the day up to 23:59.
        // When isNotRemind is false the quiet hours are removed instead.
        String startTime = "00:00:00";
        int spanMinutes = 23 * 60 + 59;
        if (isNotRemind) {
            setNotificationQuietHours(startTime, spanMinutes, false);
        } else {
            removeNotificationQuietHours();
        }
    }

    /**
     * 获取是否有免打扰
     *
     * @return 始终返回 true
     */
    public boolean getRemindStatus() {
        return true;
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType[] conversationTypes) {
        // The library call takes the conversation types first and the observer second, the reverse
        // of this method's parameters.
        UnReadMessageManager.getInstance().addObserver(conversationTypes, observer);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        // Pass the same observer instance that was given to addUnReadMessageCountChangedObserver.
        UnReadMessageManager.getInstance().removeObserver(observer);
    }

    /**
     * 自动登录结果通知
     */
    public LiveData<Boolean> getAutoLoginResult() {
        // Exposed as read-only LiveData; only the auto-login connectIM posts values to it.
        return autoLoginResult;
    }

    public void logout() {
        Conversation.ConversationType[] allTypes = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION
        };


        RongIM.getInstance().logout();

    }

    /**
     * 连接融云服务器
     *
     * @param token     正常连接，使用从应用服务器获取的用户身份令牌（Token）。
     * @param timeLimit 连接超时时间
     */
    public void connectIM(String token, int timeLimit, ResultCallback<String> callback) {
        // timeLimit goes straight to RongIM.connect; the auto-login overload passes 0.
        RongIM.getInstance();
        RongIM.connect(token, timeLimit, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {

                // token 过期或者不正确时同样回调失败
                if (connectionErrorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                    if (null != callback) {
                        callback.onFail(ErrorCode.IM_ERROR.getCode());
                    }
                } else {
                    if (null != callback) {
                        callback.onFail(ErrorCode.IM_ERROR.getCode());
                    }
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                // The success result reaches the callback from onDatabaseOpened, carrying the
                // current user id read from RongIMClient.
                if (null != callback) {
                    callback.onSuccess(RongIMClient.getInstance().getCurrentUserId());
                }
            }
        });
    }

    public MutableLiveData<Resource<QuietHours>> setNotificationQuietHours(String startTime, int spanMinutes, boolean isNotify) {
        return null;
    }

    public QuietHours getNotifyQuietHours() {
        return null;
    }

    public void setTypingStatusListener(RongIMClient.TypingStatusListener typingStatusListener) {
        RongIMClient.setTypingStatusListener(typingStatusListener);
    }

    public void clearChatRecord(Conversation.ConversationType conversationType, String id, RongIMClient.OperationCallback callback) {
        // Forwards to cleanHistoryMessages with a time of 0L and a false flag for this
        // conversation; the outcome arrives on the callback.
        RongIMClient.getInstance().cleanHistoryMessages(conversationType, id, 0L, false, callback);
    }

    /**
     * The blacklist methods return nothing; each passes the user id and callback to RongIMClient,
     * and results arrive on the callback.
     */
    public void addToBlacklist(String id, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(id, callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeFromBlacklist(userId, callback);
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        RongIMClient.getInstance().getBlacklistStatus(userId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType conversationType, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        // Pinning goes through RongIM rather than RongIMClient; the Boolean result arrives on the
        // callback.
        RongIM.getInstance().setConversationToTop(conversationType, targetId, isTop, callback);
    }

    public void clearMessageUnreadStatus(Conversation.ConversationType[] types) {

    }

    /**
     * With isAutoLogin, the result also goes to getAutoLoginResult: true on success, false on
     * failure.
     */
    public void connectIM(String token, boolean isAutoLogin, ResultCallback<String> callback) {
        // Only for auto-login is the callback wrapped, so that it posts to autoLoginResult before
        // forwarding; otherwise it is passed through unchanged. Example: auto-login with a
        // rejected token posts false, then calls callback.onFail with the IM_ERROR code.
        connectIM(token, 0, !isAutoLogin ? callback : new ResultCallback<String>() {
            @Override
            public void onSuccess(String id) {
                // postValue can be called from any thread and delivers the value to observers on
                // the main thread.
                autoLoginResult.postValue(true);
                if (null != callback) {
                    callback.onSuccess(id);
                }
            }

            @Override
            public void onFail(int errorCode) {
                autoLoginResult.postValue(false);
                if (null != callback) {
                    callback.onFail(errorCode);
                }
            }
        });
    }

    public MutableLiveData<Resource<QuietHours>> getNotificationQuietHours() {
        return null;
    }

    public MutableLiveData<Resource<Boolean>> removeNotificationQuietHours() {
        return null;
    }
}
