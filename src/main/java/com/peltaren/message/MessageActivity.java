/*
 * Shows six buttons that each exercise the chat integration against one fixed private
 * conversation. The first button opens a chat through SessionInitiationManager, and the other five
 * each build a custom message and send it through RongIM. initView finds the buttons and passes
 * them all to setOnClickListener, and onClick routes each click to its action by comparing the
 * clicked view with the stored fields. Every send method follows the same path: a map of fields is
 * turned into JSON with Gson, and its bytes become the content of a custom message type. That
 * content is wrapped in a Message for the private conversation and handed to
 * RongIM.getInstance().sendMessage.
 */
package com.peltaren.message;

import android.view.View;
import android.widget.Button;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.manager.SessionInitiationManager;
import com.peltaren.common.messsage.AgreeMessage;
import com.peltaren.common.messsage.EntryInformationMessage;
import com.peltaren.common.messsage.InviteAnInterViewMessage;
import com.peltaren.common.messsage.InviteInMessage;
import com.peltaren.common.messsage.RefuseMessage;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends AppActivity {

    /**
     * onClick matches the clicked view against these fields by reference, so each one must be
     * assigned in initView before any click can reach its branch.
     */
    private Button btnSendMessage;
    private Button btnSendMessageTwo;
    private Button btnSendMessageThree;
    private Button btnSendMessageFour;
    private Button btnSendMessageFive;
    private Button btnSendMessageSix;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        btnSendMessage = findViewById(R.id.btn_send_message);
        btnSendMessageTwo = findViewById(R.id.btn_send_message_two);
        btnSendMessageThree = findViewById(R.id.btn_send_message_three);
        btnSendMessageFour = findViewById(R.id.btn_send_message_four);
        btnSendMessageFive = findViewById(R.id.btn_send_message_five);
        btnSendMessageSix = findViewById(R.id.btn_send_message_six);
        // All six buttons are passed together so that the single onClick below handles every one
        // of them.
        setOnClickListener(
                btnSendMessage,
                btnSendMessageTwo,
                btnSendMessageThree,
                btnSendMessageFour,
                btnSendMessageFive,
                btnSendMessageSix
        );
    }

    /**
     * Nothing is loaded here, because every value the send methods use is a literal inside those
     * methods.
     */
    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The dispatch uses reference equality, so each clicked view matches at most one branch,
        // and a view that matches none is ignored.
        if (view == btnSendMessage) {
            /**
             * 发起会话，跳转到融云聊天fragment
             */
            SessionInitiationManager.privateChat(this, "小王", "1386122612320538626");
        } else if (view == btnSendMessageTwo) {
            /**
             * 发送消息
             */
            sendOne();
        } else if (view == btnSendMessageThree) {
            /**
             * 发送消息
             */
            sendTwo();
        } else if (view == btnSendMessageFour) {
            /**
             * 发送消息
             */
            sendThree();
        } else if (view == btnSendMessageFive) {
            /**
             * 发送消息
             */
            sendFour();
        } else if (view == btnSendMessageSix) {
            /**
             * 发送消息
             */
            sendFive();
        }
    }

    /**
     * 模拟发送一条面试邀请消息
     */
    private void sendOne() {
        // The same literal target id appears in the chat opener and in all five send methods, so
        // changing the recipient means editing each of them.
        String targetId = "1386122612320538626";
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        // HashMap keeps no key order, so the JSON fields may come out in any order and the
        // receiving message type has to read them by name.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title","面试邀请");
        map.put("companyName","示例科技");
        map.put("companyLogo","https://assets.example/202104250948241580963455411.jpeg");
        // Gson turns the map into a flat JSON object with three string fields: title, companyName
        // and companyLogo.
        String json = new Gson().toJson(map);
        // getBytes uses the platform default charset, which is UTF-8 on Android, so the Chinese
        // values reach the message content as UTF-8 bytes.
        InviteAnInterViewMessage inviteAnInterViewMessage = new InviteAnInterViewMessage(json.getBytes());
        // Message.obtain ties the content to the PRIVATE conversation with targetId, and the type
        // and id together select the recipient.
        Message myMessage = Message.obtain(targetId, conversationType,inviteAnInterViewMessage);
        // The two empty strings are the push content and push data arguments, and all three
        // callbacks are empty, so storing, success and failure leave the screen unchanged.
        RongIM.getInstance().sendMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息成功存到本地数据库的回调
            }
            @Override

            public void onSuccess(Message message) {
                //消息发送成功的回调

            }

            @Override

            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调

            }

        });
    }
    /**
     * 模拟发送一条邀请入职消息
     */
    private void sendTwo() {
        String targetId = "1386122612320538626";
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title","面试邀请");
        map.put("companyName","示例科技");
        map.put("companyLogo","https://assets.example/202104250948241580963455411.jpeg");
        String json = new Gson().toJson(map);
        // This is the same payload as sendOne, but wrapped in InviteInMessage, so only the content
        // type differs.
        InviteInMessage inviteInMessage = new InviteInMessage(json.getBytes());
        Message myMessage = Message.obtain(targetId, conversationType,inviteInMessage);
        RongIM.getInstance().sendMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息成功存到本地数据库的回调
            }
            @Override

            public void onSuccess(Message message) {
                //消息发送成功的回调

            }

            @Override

            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调

            }

        });
    }
    /**
     * 模拟发送一条入职流程消息
     */
    private void sendThree() {
        String targetId = "1386122612320538626";
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title","面试邀请");
        map.put("companyName","示例科技");
        map.put("companyLogo","https://assets.example/202104250948241580963455411.jpeg");
        String json = new Gson().toJson(map);
        // The same three fields are carried here by EntryInformationMessage.
        EntryInformationMessage entryInformationMessage = new EntryInformationMessage(json.getBytes());
        Message myMessage = Message.obtain(targetId, conversationType,entryInformationMessage);
        RongIM.getInstance().sendMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息成功存到本地数据库的回调
            }
            @Override

            public void onSuccess(Message message) {
                //消息发送成功的回调

            }

            @Override

            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调

            }

        });
    }

    /**
     * 模拟发送一条另一方同意邀请消息
     */
    private void sendFour() {
        String targetId = "1386122612320538626";
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        // Unlike the first three sends, this payload has a single message field that holds the
        // text to show.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("message","对方已同意您的面试邀请");
        String json = new Gson().toJson(map);
        // AgreeMessage here and RefuseMessage in sendFive share this one-field JSON shape, and
        // only the type and text differ.
        AgreeMessage agreeMessage = new AgreeMessage(json.getBytes());
        Message myMessage = Message.obtain(targetId, conversationType,agreeMessage);
        RongIM.getInstance().sendMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息成功存到本地数据库的回调
            }
            @Override

            public void onSuccess(Message message) {
                //消息发送成功的回调

            }

            @Override

            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调

            }

        });
    }

    /**
     * 模拟发送一条另一方拒绝邀请消息
     */
    private void sendFive() {
        String targetId = "1386122612320538626";
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("message","对方已拒绝您的面试邀请");
        String json = new Gson().toJson(map);
        // The text differs from sendFour, and the content type is RefuseMessage, so the receiver
        // can tell a refusal from an agreement by type alone.
        RefuseMessage refuseMessage = new RefuseMessage(json.getBytes());
        Message myMessage = Message.obtain(targetId, conversationType,refuseMessage);
        RongIM.getInstance().sendMessage(myMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息成功存到本地数据库的回调
            }
            @Override

            public void onSuccess(Message message) {
                //消息发送成功的回调

            }

            @Override

            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调

            }

        });
    }
}
