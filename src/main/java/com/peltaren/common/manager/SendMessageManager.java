/*
 * Builds and sends one-to-one chat messages through the RongIM SDK, with one static method per
 * message kind. Every method except sendTextMsg follows the same path. Gson serializes the
 * caller's string map to JSON. The JSON bytes go to a custom MessageContent class whose byte[]
 * constructor parses them back into fields. The content is wrapped in a PRIVATE-conversation
 * Message addressed to targetId. Each method returns as soon as sendMessage has been called, and
 * the outcome reaches only the anonymous callback, which does nothing except show a toast in the
 * last four methods. No state is kept between calls.
 */
package com.peltaren.common.manager;

import android.util.Log;

import com.peltaren.common.messsage.AgreeChangeWeChatMessage;
import com.peltaren.common.messsage.AgreeMessage;
import com.peltaren.common.messsage.CooperationInvitationMessage;
import com.peltaren.common.messsage.DeliveredMsgMessage;
import com.peltaren.common.messsage.ExchangeWeChatMessage;
import com.peltaren.common.messsage.ForwardResumeToHeadhunterMessage;
import com.peltaren.common.messsage.HeadhunterForwardsResumeMessage;
import com.peltaren.common.messsage.InviteAnInterViewItemTwoMessage;
import com.peltaren.common.messsage.InviteAnInterViewMessage;
import com.peltaren.common.messsage.InviteInMessage;
import com.peltaren.common.messsage.QuitThirteenMessage;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Map;

/**
 * Describe:
 * <p>
 * 发送不同类型的聊天消息
 */
public class SendMessageManager {
    /**
     * Wraps contentText in the SDK's built-in TextMessage instead of a custom content class, so
     * there is no JSON step. targetId is the user id of the other side of the private
     * conversation, and both push arguments are passed as null.
     */
    public static void sendTextMsg(String contentText, String targetId) {
        // 创建一个消息对象
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(contentText));

        // 发送消息
        RongIM.getInstance().sendMessage(message, null, null,
                new IRongCallback.ISendMessageCallback() {
                    // Called by the SDK ahead of onSuccess or onError; left empty, so nothing
                    // reacts at this stage.
                    @Override
                    public void onAttached(Message message) {
                        // 消息开始发送时的回调
                    }

                    // Empty, so the caller has no way to learn that the send succeeded; the method
                    // itself returns nothing.
                    @Override
                    public void onSuccess(Message message) {
                        // 消息发送成功时的回调
                    }

                    // errorCode is not examined, logged or shown, so a failed text send leaves no
                    // trace in this class.
                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                    }
                });
    }

    /**
     * 换微信请求消息
     */
    public static void changeWeChatRequest(Map<String, String> map, String targetId){
        // Gson turns the map into a flat JSON object whose values are all strings, for example
        // {"weChatNo":"abc"}. The content class decides which keys it actually reads.
        String contentData = new Gson().toJson(map);
        // getBytes() uses the platform default charset, which is UTF-8 on Android, matching the
        // utf-8 decoding done by the byte[] constructors of the content classes in this package.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new ExchangeWeChatMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    // The fully qualified io.rong.imlib.model.Message here is the same type as the
                    // imported Message; the callback has the same empty shape as in sendTextMsg.
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                    }
                });
    }
    /**
     * 同意邀请发送消息
     */
    public static void sendTipsMsg(Map<String, String> map,String targetId) {
        // 1. 创建Message消息对象
        String contentData = new Gson().toJson(map);
        // AgreeMessage keeps only the "message" and "type" keys, so the map must carry those. For
        // example, {"message":"ok","type":"1"} gives getMessage() == "ok" and getType() == "1",
        // and any other key is dropped.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new AgreeMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                    }

                    // No toast on failure here, unlike the cooperation, forwarding and quit
                    // senders further down.
                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                    }
                });
    }
    /**
     * 同意换微信发送消息
     */
    public static void sendWeChat(Map<String, String> map,String targetId) {

        // 1. 创建Message消息对象
        String contentData = new Gson().toJson(map);
        // AgreeChangeWeChatMessage reads headPortrait, weChatNo and realName from this JSON. A key
        // missing from the map leaves that field null, and encode() then omits the key when the
        // SDK serializes the content.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new AgreeChangeWeChatMessage(contentData.getBytes()));
        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                    }
                });
    }

    /**
     * 邀请面试
     */
    public static void sendInterviewInvitation(Map<String, String> map,String targetId) {
        // 1.创建message消息对象
        String contentData = new Gson().toJson(map);
        // Same build-and-send steps as changeWeChatRequest, with InviteAnInterViewMessage as the
        // content class; which map keys matter is decided by that class.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new InviteAnInterViewMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                    }
                });
    }

    /**
     * 邀请面试（第二种消息类型）
     */
    public static void sendInterviewInvitationTwo(Map<String, String> map,String targetId) {
        // 1. 创建Message消息对象
        String contentData = new Gson().toJson(map);
        // Identical to sendInterviewInvitation except for the content class, so the two
        // invitations go out as different content types with the same JSON payload.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new InviteAnInterViewItemTwoMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                    }
                });
    }

    /**
     * 发送投递简历的消息
     */
    public static void sendYourResume( Map<String, String> map,String targetId) {
        // 创建一个消息对象
        String contentData = new Gson().toJson(map);
        // Writes the whole JSON payload to the debug log under this tag before anything is sent.
        Log.d("投递简历消息",contentData);
        // Like sendTextMsg, this method passes null rather than "" for both push arguments of
        // sendMessage.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new DeliveredMsgMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                    }
                });
    }

    /**
     * 发送入场邀请的消息
     */
    public static void sendEntryInvitation(Map<String, String> map,String targetId) {
        // 创建一个消息对象
        String contentData = new Gson().toJson(map);
        // The log tag is shared with the three senders that follow, so their payload lines can be
        // told apart only by content.
        Log.d("获取到的数据",contentData);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new InviteInMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                    }
                });
    }
    /**
     * 发送合作邀请的消息
     */
    public static void sendHeadhuntingInvitation(Map<String, String> map,String targetId) {
        // 创建一个消息对象
        String contentData = new Gson().toJson(map);
        Log.d("获取到的数据",contentData);
        // CooperationInvitationMessage reads peopleCount with optInt, which converts numeric
        // strings. A Gson value of "3" becomes 3, while "three" or an absent key leaves 0. The
        // other five keys (post, postId, hid, companyId, companyName) are copied as strings.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new CooperationInvitationMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    // From here to the end of the file, the toast is the only feedback to the
                    // user; the method still returns before this runs.
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                        ToastUtils.show("消息已发送");
                    }

                    // errorCode is not shown, so every kind of failure produces the same toast
                    // text.
                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                        ToastUtils.show("消息发送失败");
                    }
                });
    }

    /**
     * 猎头转发简历
     */
    public static void sendHeadhunterForwardsResume(Map<String, String> map,String targetId) {
        // 创建一个消息对象
        String contentData = new Gson().toJson(map);
        Log.d("获取到的数据",contentData);
        // HeadhunterForwardsResumeMessage is the content class here; the build, log, send and
        // toast steps match sendHeadhuntingInvitation.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new HeadhunterForwardsResumeMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                        ToastUtils.show("消息已发送");
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                        ToastUtils.show("消息发送失败");
                    }
                });
    }

    /**
     * 转发简历给猎头
     */
    public static void sendResumeToHeadhunterResume(Map<String, String> map,String targetId) {
        // 创建一个消息对象
        String contentData = new Gson().toJson(map);
        Log.d("获取到的数据",contentData);
        // Same steps as sendHeadhunterForwardsResume, with ForwardResumeToHeadhunterMessage as the
        // content class.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new ForwardResumeToHeadhunterMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                        ToastUtils.show("消息已发送");
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                        ToastUtils.show("消息发送失败");
                    }
                });
    }
    /**
     * 退场的消息
     */
    public static void sendQuit(Map<String, String> map,String targetId) {
        // 创建一个消息对象
        String contentData = new Gson().toJson(map);
        // QuitThirteenMessage carries the payload; unlike the three senders above, this method
        // does not log the JSON.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                new QuitThirteenMessage(contentData.getBytes()));

        // 发送消息
        RongIM.getInstance().sendMessage(message, "", "",
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        // 消息开始发送时的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // 消息发送成功时的回调
                        ToastUtils.show("消息已发送");
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        // 消息发送失败时的回调
                        ToastUtils.show("消息发送失败");
                    }
                });
    }
}
