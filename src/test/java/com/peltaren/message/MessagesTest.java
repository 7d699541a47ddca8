/*
 * Runs the message module's screens under Robolectric against a MockWebServer and the IM client's
 * on-device store. Each test scripts server replies by api path in `replies`, seeds conversations
 * with `deliver`, opens screens through routes or intents, then checks views, stored messages and
 * the JSON bodies the screens sent. `setUp` must run first: it starts the server, points
 * `HttpContact.BASE_URL` at it, saves the signed-in user "me" and opens a screen. `tearDown`
 * clears every conversation's history and stops the server. Async work is awaited by `until`,
 * which idles the main looper, and callback results are read through `result`.
 */
package com.peltaren.message;

import static com.peltaren.ApiReplies.endCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.peltaren.ApiReplies;
import com.peltaren.common.activity.PersonalInviteAnInterviewActivity;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.db.UserInfoDB;
import com.peltaren.common.helper.UserInfoDBHelper;
import com.peltaren.common.manager.SessionInitiationManager;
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
import com.peltaren.common.push.SealNotificationReceiver;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.message.activity.AgreeToJoinActivity;
import com.peltaren.message.activity.ConversationActivity;
import com.peltaren.message.activity.ConversationSetupActivity;
import com.peltaren.message.activity.InterviewDetailsActivity;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.selnoto.entry.response.ImResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.contact.HttpContact;
import com.selnoto.myapi.enterprise.IsChatApi;
import com.selnoto.myapi.headhunt.HeadhuntingOrderInvitationApi;
import com.peltaren.common.api.im.JobTokenSelectUuidApi;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import io.rong.push.PushType;
import io.rong.push.notification.PushNotificationMessage;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Messages: the message tab, the chat with its custom message cards, the chat settings, the
 * interview screens and the push receivers, against the IM stand-in's store on this device and a
 * scripted server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Every conversation in these tests is private, so the helpers and `tearDown` all pass this
     * one type.
     */
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server,
     * reply map and request log.
     */
    private final MockWebServer server = new MockWebServer();
    /** Api path to the reply's data; "500" fails the request; unscripted paths get 404. */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * The dispatcher runs on the server's threads while the test thread reads this list, which is
     * why it is a concurrent list. Requests are kept in arrival order, and `asked` relies on that
     * order.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Routes each request by its path after "/api/". For example, a request to "/api/x" with
        // `replies` holding x → "true" gets the body {"code":200,"message":"ok","data":true}. A
        // reply of "500" gets status 500, and a path with no reply gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // The reply is pasted into the envelope as it stands, so it must already be a JSON
                // fragment: "true", "null", an object, or a quoted string.
                String data = replies.get(request.getPath().substring("/api/".length()));
                return data == null ? new MockResponse().setResponseCode(404)
                        : data.equals("500") ? new MockResponse().setResponseCode(500)
                        : new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start();
        // This must be set before any screen starts a request, or the request would not reach this
        // server.
        HttpContact.BASE_URL = server.url("/").toString();
        // The uuid "me" is the value that `chatSendsTextAndShowsIt` expects as "userId" in the
        // chat-permission request.
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, new UserInfoResp().setUuid("me"));
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "0");
        // the app is running: messages arrive while a screen is open
        Robolectric.buildActivity(AgreeToJoinActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        // `result` asserts a non-null list, so teardown fails if the conversation list cannot be
        // read.
        List<Conversation> all = result(cb -> RongIMClient.getInstance().getConversationList(cb));
        for (Conversation conversation : all) {
            // Clears each conversation's stored messages so that one test's deliveries do not
            // change another test's row or unread counts.
            RongIMClient.getInstance().cleanHistoryMessages(PRIVATE, conversation.getTargetId(), 0, false, null);
        }
        server.shutdown();
        endCalls();
    }

    /**
     * Checks that the message tab shows a conversation's title from the server lookup, a preview
     * of its last message and its unread count. It also checks that tapping the row opens the chat
     * and clears that count.
     */
    @Test
    public void messageTabListsConversationsAndOpensTheChat() throws Exception {
        // The row title comes from this lookup's "name" field, not from the message itself.
        replies.put(new JobTokenSelectUuidApi().getApi(), "{\"type\":\"1\",\"uuid\":\"tab-1\",\"name\":\"甲公司\",\"logo\":\"https://img/1.png\"}");
        replies.put(new IsChatApi().getApi(), "true");
        // Two deliveries to one target give one row with an unread count of 2. The row previews
        // the later card as "[面试邀请]".
        deliver("tab-1", TextMessage.obtain("在吗"));
        deliver("tab-1", new InviteAnInterViewMessage(json("jobName", "Java工程师")));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.rc_list);
        // The title arrives only after the lookup reply, so the test polls for it before reading
        // the other fields.
        until(() -> text(row(list, 0), R.id.rc_conversation_title).equals("甲公司"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("[面试邀请]", text(row(list, 0), R.id.rc_conversation_content));
        assertEquals("2", text(row(list, 0), R.id.rc_unread_message));

        list.performItemClick(row(list, 0), 0, 0);
        // The started intent is checked through the package manager's resolution rather than its
        // component, so a chat intent given by action or URI also passes.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        assertEquals("甲公司", chat.getTitleBar().getTitleView().getText().toString());
        // Opening the chat has reset the stored unread count to zero.
        assertEquals(0, conversation("tab-1").getUnreadMessageCount());
    }

    /**
     * Checks the chat-permission request, the action row and sending a text, which is stored as a
     * sent message and shown as a row.
     */
    @Test
    public void chatSendsTextAndShowsIt() throws Exception {
        ConversationActivity chat = openChat("chat-1", "张三", "true");
        assertEquals("张三", chat.getTitleBar().getTitleView().getText().toString());
        // The permission request must carry the chat target as "sessionId" and the saved user's
        // uuid as "userId".
        String asked = asked(new IsChatApi().getApi());
        assertTrue(asked, asked.contains("\"sessionId\":\"chat-1\"") && asked.contains("\"userId\":\"me\""));
        EditText input = chat.findViewById(R.id.rc_edit_text);
        assertEquals("请输入聊天内容", input.getHint().toString());
        // The action row offers its four cells; 换微信 leaves the people met in chat saved.
        RecyclerView actions = chat.findViewById(R.id.recyclerView);
        assertEquals(4, actions.getAdapter().getItemCount());
        // A saved row for the chat target is set up first. After the second action cell is
        // clicked, the table must still hold exactly one row, so that click neither removes nor
        // duplicates the record.
        UserInfoDB met = new UserInfoDB();
        met.setUuid("chat-1");
        UserInfoDBHelper.getInstance().saveUserInfoDB(met);
        ApiReplies.row(actions, 1).performClick();
        // The database file is opened separately and read-only, so the count reflects what the app
        // has written to disk.
        SQLiteDatabase saved = SQLiteDatabase.openDatabase(app.getDatabasePath("user_info.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, DatabaseUtils.queryNumEntries(saved, "user_info"));
        saved.close();

        input.setText("你好");
        chat.findViewById(R.id.rc_send_toggle).performClick();
        // Sending empties the input field.
        assertEquals("", input.getText().toString());
        ListView list = chat.findViewById(R.id.rc_list);
        assertEquals(1, list.getAdapter().getCount());
        // `shown` joins every visible text in the row with a trailing "|", so this exact match
        // means the sent text is the only visible text in the row.
        assertEquals("你好|", shown(row(list, 0)));
        Message sent = RongIMClient.getInstance().getMessages(PRIVATE, "chat-1").get(0);
        assertEquals(Message.MessageDirection.SEND, sent.getMessageDirection());
        assertEquals("你好", ((TextMessage) sent.getContent()).getContent());
    }

    /**
     * Delivers one of each custom message type to one chat and checks that each row shows the
     * texts its fields should produce.
     */
    @Test
    public void customMessagesShowThroughTheirProviders() throws Exception {
        // Insertion order is kept, so the n-th card here is delivered n-th and is expected at list
        // position n.
        Map<MessageContent, String[]> cards = new LinkedHashMap<>();
        cards.put(new InviteAnInterViewMessage(json("jobName", "Java工程师", "msTime", "5月1日 10:00", "companyName", "甲公司")),
                new String[]{"Java工程师", "5月1日 10:00", "甲公司"});
        cards.put(new InviteInMessage(json("companyName", "乙公司")), new String[]{"乙公司"});
        cards.put(new EntryInformationMessage(json("companyName", "丙公司")), new String[]{"丙公司"});
        // The shown text follows "type": with type "1" the card reads as a refusal, and the
        // "message" field is not what is displayed.
        cards.put(new AgreeMessage(json("type", "1", "message", "微信交换")), new String[]{"对方已拒绝微信交换请求"});
        // The card shows the message followed by a full-width comma.
        cards.put(new RefuseMessage(json("message", "对方已拒绝您的面试邀请")), new String[]{"对方已拒绝您的面试邀请，"});
        cards.put(new ExchangeWeChatMessage(json("isExchange", "1")), new String[]{"对方想和您交换微信", "拒绝", "同意"});
        cards.put(new AgreeChangeWeChatMessage(json("realName", "王五", "weChatNo", "wx-123")), new String[]{"王五的微信号", "wx-123"});
        cards.put(new DeliveredMsgMessage(json("realName", "李四", "basic", "3年", "jobName", "前端", "companyName", "丁公司")),
                new String[]{"李四", "3年", "前端", "丁公司"});
        // The count is passed as a number, which Gson writes as 5, and the card renders it as
        // "招聘人数：5人".
        cards.put(new CooperationInvitationMessage(json("post", "销售", "peopleCount", 5, "companyName", "戊公司")),
                new String[]{"招聘岗位：销售", "招聘人数：5人", "戊公司"});
        cards.put(new HeadhunterForwardsResumeMessage(json("name", "赵六", "realName", "钱七", "rName", "运营", "userBase", "本科")),
                new String[]{"赵六", "运营", "本科", "本职位指定 猎头-钱七 帮您招聘"});
        cards.put(new ForwardResumeToHeadhunterMessage(json("realName", "孙八", "rName", "测试", "companyName", "己公司")),
                new String[]{"孙八", "测试", "己公司"});
        cards.put(new QuitThirteenMessage(json("companyName", "庚公司")), new String[]{"庚公司"});
        cards.put(new InviteAnInterViewItemTwoMessage(json("jobName", "设计", "msTime", "明天")), new String[]{"设计", "明天"});
        for (MessageContent content : cards.keySet()) {
            deliver("types-1", content);
        }

        ListView list = openChat("types-1", "企业", "true").findViewById(R.id.rc_list);
        // Exactly one row per delivered card, so no card is dropped or split.
        assertEquals(cards.size(), list.getAdapter().getCount());
        int position = 0;
        for (Map.Entry<MessageContent, String[]> card : cards.entrySet()) {
            String shown = shown(row(list, position++));
            for (String expected : card.getValue()) {
                // Each expected string only has to appear somewhere in the row's joined texts. The
                // failure message names the message class and the text that was shown.
                assertTrue(card.getKey().getClass().getSimpleName() + " shows " + shown, shown.contains(expected));
            }
        }
    }

    /**
     * Checks that the answer buttons on an exchange card append new cards, and that the interview
     * card's details button opens the interview screen with its id.
     */
    @Test
    public void cardButtonsAnswerAndOpenDetails() throws Exception {
        deliver("wx-1", new ExchangeWeChatMessage(json("isExchange", "1")));
        deliver("wx-1", new InviteAnInterViewMessage(json("jobName", "Java工程师", "ids", "iv-9")));
        ConversationActivity chat = openChat("wx-1", "企业", "true");
        ListView list = chat.findViewById(R.id.rc_list);

        // Agree is clicked and then refuse, on the same card at row 0. Each click appends one
        // message, so the rows become the two seeded cards plus the agree reply at 2 and the
        // refusal at 3.
        row(list, 0).findViewById(R.id.tv_agree).performClick();
        row(list, 0).findViewById(R.id.tv_refuse).performClick();
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(shown(row(list, 2)).contains("对方已同意你的请求"));
        assertTrue(shown(row(list, 3)).contains("已拒绝对方微信交换请求"));
        List<Message> stored = RongIMClient.getInstance().getMessages(PRIVATE, "wx-1");
        // The agree reply is stored as an `AgreeChangeWeChatMessage` whose number field holds the
        // value the test expects.
        assertEquals("10000000000", ((AgreeChangeWeChatMessage) stored.get(2).getContent()).getWeChatNo());

        row(list, 1).findViewById(R.id.tv_look_details_two).performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalInviteAnInterviewActivity.class.getName(), details.getComponent().getClassName());
        // The "ids" field of the delivered interview card becomes the "id" extra of the details
        // screen.
        assertEquals("iv-9", details.getStringExtra("id"));
    }

    /**
     * Each of the five send buttons stores one message of its own type for a fixed target, in the
     * order clicked. The plain send button then opens that chat by URI.
     */
    @Test
    public void messageActivityButtonsSendEachType() {
        MessageActivity screen = route("/module_message/MessageActivity", MessageActivity.class);
        for (int id : new int[]{R.id.btn_send_message_two, R.id.btn_send_message_three, R.id.btn_send_message_four,
                R.id.btn_send_message_five, R.id.btn_send_message_six}) {
            screen.findViewById(id).performClick();
        }
        List<String> types = new ArrayList<>();
        for (Message message : RongIMClient.getInstance().getMessages(PRIVATE, "1386122612320538626")) {
            types.add(message.getContent().getClass().getSimpleName());
        }
        // The stored order matches the click order, one message per button.
        assertEquals(Arrays.asList("InviteAnInterViewMessage", "InviteInMessage", "EntryInformationMessage",
                "AgreeMessage", "RefuseMessage"), types);

        screen.findViewById(R.id.btn_send_message).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // The chat is opened by a URI whose query carries the target and the title.
        assertEquals("1386122612320538626", chat.getData().getQueryParameter("targetId"));
        assertEquals("小王", chat.getData().getQueryParameter("title"));
    }

    /**
     * Checks the chat settings: pinning, blocking (after which deliveries are refused) and
     * clearing the history after confirmation, in both the store and the open chat's list.
     */
    @Test
    public void setupPinsBlocksAndClearsTheConversation() throws Exception {
        deliver("setup-1", TextMessage.obtain("在吗"));
        ConversationActivity chat = openChat("setup-1", "李四", "true");
        // The title bar's right view opens the settings screen, and its intent is used to build
        // that screen.
        chat.getTitleBar().getRightView().performClick();
        ConversationSetupActivity setup = Robolectric.buildActivity(ConversationSetupActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();

        setup.findViewById(R.id.is_top).performClick();
        assertTrue(conversation("setup-1").isTop());
        setup.findViewById(R.id.join_the_blacklist).performClick();
        RongIMClient.BlacklistStatus blocked = result(cb -> RongIMClient.getInstance().getBlacklistStatus("setup-1", cb));
        assertEquals(RongIMClient.BlacklistStatus.IN_BLACK_LIST, blocked);
        // Once the sender is blocked, an incoming delivery is refused, so `deliverIncomingMessage`
        // returns false.
        assertFalse(RongIMClient.deliverIncomingMessage(Message.obtain("setup-1", PRIVATE, TextMessage.obtain("再见"))));

        setup.findViewById(R.id.item_clear_chat_record).performClick();
        // Clearing takes effect only after the confirm button in the dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        // The clear finishes on the main looper, so it is idled before the store and the list are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RongIMClient.getInstance().getMessages(PRIVATE, "setup-1").isEmpty());
        // The chat that was opened before the settings screen also shows zero rows afterwards.
        assertEquals(0, ((ListView) chat.findViewById(R.id.rc_list)).getAdapter().getCount());
    }

    /**
     * Checks the interview details screen's choice dialogs, its accept dialog when closed and when
     * committed, and the agree screen's commit, which finishes that screen.
     */
    @Test
    public void interviewDetailsDialogsAndAgreeScreen() {
        InterviewDetailsActivity details = route("/module_message/InterviewDetails", InterviewDetailsActivity.class);
        details.findViewById(R.id.item_time).performClick();
        // `choices` copies the dialog's items and then closes it with its cancel button.
        assertEquals(Arrays.asList("2021-02-25 09:00", "2021-02-26 14:00"), choices(ShadowDialog.getLatestDialog()));
        details.findViewById(R.id.item_mode).performClick();
        assertEquals(Arrays.asList("现场面试", "视频面试"), choices(ShadowDialog.getLatestDialog()));

        details.findViewById(R.id.btn_accept).performClick();
        Dialog accept = ShadowDialog.getLatestDialog();
        // Closing with the close icon dismisses the dialog without showing any toast.
        accept.findViewById(R.id.img_close).performClick();
        assertFalse(accept.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.btn_accept).performClick();
        accept = ShadowDialog.getLatestDialog();
        accept.findViewById(R.id.btn_commit).performClick();
        // The commit's result is shown through the main looper, so it is idled before the dialog
        // and the toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(accept.isShowing());
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());

        AgreeToJoinActivity agreed = route("/module_message/AgreeToJoin", AgreeToJoinActivity.class);
        agreed.findViewById(R.id.btn_commit).performClick();
        assertTrue(agreed.isFinishing());
    }

    /**
     * Checks that a received push is re-sent as a local broadcast with "message" and "extras"
     * extras while the screen is resumed, and dropped once it is paused. It also checks that
     * clicking an IM notification returns false.
     */
    @Test
    public void pushesAreForwardedOnlyInTheForeground() {
        ActivityController<AgreeToJoinActivity> screen = Robolectric.buildActivity(AgreeToJoinActivity.class).setup();
        List<Intent> forwarded = new ArrayList<>();
        // Collects every local broadcast with the action that forwarded pushes use.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(intent);
            }
        }, new IntentFilter("cn.jiguang.demo.jpush.MESSAGE_RECEIVED_ACTION"));
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "您有新的面试邀请")
                .putExtra("cn.jpush.android.EXTRA", "{\"targetId\":\"t-1\"}");

        app.sendBroadcast(push);
        // The system broadcast is delivered on the main looper, so it must be idled before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, forwarded.size());
        assertEquals("您有新的面试邀请", forwarded.get(0).getStringExtra("message"));
        assertEquals("{\"targetId\":\"t-1\"}", forwarded.get(0).getStringExtra("extras"));

        // After this screen pauses, both the same push and a push with no extras are dropped, so
        // the count stays at one.
        screen.pause();
        app.sendBroadcast(push);
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, forwarded.size());

        // A token is saved before the notification click is tried.
        HawkUtil.getInstance().saveData(HawkUtil.IM_BASIC, new Gson().fromJson("{\"token\":\"me\"}", ImResp.class));
        assertFalse(new SealNotificationReceiver().onNotificationMessageClicked(app, PushType.RONG,
                new PushNotificationMessage("RC:InviteAnInterViewMsg", PushNotificationMessage.PushSourceType.FROM_SERVER)));
    }

    /**
     * Checks that a false permission reply disables the input with a hint explaining why, that a
     * failed permission request leaves the input enabled, and that neither chat stores a message.
     */
    @Test
    public void chatInputFollowsTheServerAndSkipsBlankText() throws Exception {
        ConversationActivity closed = openChat("rule-1", "王五", "false");
        EditText input = closed.findViewById(R.id.rc_edit_text);
        assertFalse(input.isEnabled());
        assertEquals("面试扫码后开放聊天", input.getHint().toString());
        input.setText("你好");
        // Clicking send on the disabled chat must store nothing, as the check below confirms.
        closed.findViewById(R.id.rc_send_toggle).performClick();

        ConversationActivity failed = openChat("rule-2", "赵六", "500");
        EditText other = failed.findViewById(R.id.rc_edit_text);
        assertTrue(other.isEnabled());
        // Whitespace-only text counts as blank, so clicking send stores nothing.
        other.setText("   ");
        failed.findViewById(R.id.rc_send_toggle).performClick();
        assertTrue(RongIMClient.getInstance().getMessages(PRIVATE, "rule-1").isEmpty());
        assertTrue(RongIMClient.getInstance().getMessages(PRIVATE, "rule-2").isEmpty());
    }

    /**
     * Checks that when the order-invitation reply has null data, clicking a cooperation card only
     * shows a toast and opens no screen.
     */
    @Test
    public void endedHeadhuntingTaskIsOnlyToasted() throws Exception {
        // The data is JSON null, which makes the card show the ended-task toast.
        replies.put(new HeadhuntingOrderInvitationApi().getApi(), "null");
        deliver("coop-1", new CooperationInvitationMessage(json("postId", "p-1", "hid", "h-1", "post", "销售")));
        ConversationActivity chat = openChat("coop-1", "企业", "true");
        row(chat.findViewById(R.id.rc_list), 0).findViewById(R.id.ll_message).performClick();
        until(() -> "猎头任务已终止".equals(ShadowToast.getTextOfLatestToast()));
        String asked = asked(new HeadhuntingOrderInvitationApi().getApi());
        // The request carries the card's "postId" as "rid" and its "hid" as "uuid".
        assertTrue(asked, asked.contains("\"rid\":\"p-1\"") && asked.contains("\"uuid\":\"h-1\""));
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /**
     * Scripts the permission reply, starts the chat through the app's session helper, builds the
     * started chat screen and waits until its loading layout is hidden. The reply is put first, so
     * the chat's first request already sees it, and it overwrites any earlier reply for that api.
     */
    private ConversationActivity openChat(String targetId, String title, String isChat) throws Exception {
        replies.put(new IsChatApi().getApi(), isChat);
        SessionInitiationManager.privateChat(app, title, targetId);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        StatusLayout status = chat.findViewById(R.id.status_layout);
        // Waiting for the loading layout to hide means the permission reply has been handled
        // before the test touches the input field.
        until(() -> !status.isShow());
        return chat;
    }

    /**
     * Returns the body of the first recorded request to the api, or null if there was none.
     */
    private String asked(String api) {
        for (RecordedRequest request : requests) {
            if (request.getPath().equals("/api/" + api)) {
                // Reads from a clone of the body buffer, so the recorded body is not consumed and
                // a later call can read it again.
                return request.getBody().clone().readUtf8();
            }
        }
        return null;
    }

    /**
     * Navigates by route path from the application context. The test fails if the started screen
     * is not the expected class; otherwise the screen is built and set up from that intent.
     */
    private <T extends Activity> T route(String path, Class<T> screen) {
        ARouter.getInstance().build(path).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void deliver(String targetId, MessageContent content) {
        // Fails the test at once if the IM client refuses the message, for example from a blocked
        // sender.
        assertTrue(RongIMClient.deliverIncomingMessage(Message.obtain(targetId, PRIVATE, content)));
    }

    private static Conversation conversation(String targetId) {
        return result(cb -> RongIMClient.getInstance().getConversation(PRIVATE, targetId, cb));
    }

    /**
     * Turns a callback call into its value. It works only because the IM client calls `onSuccess`
     * before `accept` returns. A late callback, an `onError` call or a null result all leave
     * `out[0]` null, and the test fails.
     */
    @SuppressWarnings("unchecked")
    private static <T> T result(Consumer<RongIMClient.ResultCallback<T>> call) {
        Object[] out = new Object[1];
        call.accept(new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                out[0] = t;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        assertNotNull(out[0]);
        return (T) out[0];
    }

    /**
     * Builds a message body from alternating key and value arguments. Values keep their types, so
     * `json("peopleCount", 5)` gives {"peopleCount":5}, while strings stay quoted. An odd argument
     * count makes `pairs[i + 1]` throw.
     */
    private static byte[] json(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return new Gson().toJson(map).getBytes(StandardCharsets.UTF_8);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times, idling the main looper and then sleeping 20 ms, so it waits about
        // 5 seconds at most. The sleep gives server threads time to answer.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition still false after the last round fails
        // the test.
        assertTrue(done.getAsBoolean());
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter with no view to recycle, so it reflects the
        // adapter's current data even if the row is not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views under the view, each followed by "|". */
    private static String shown(View view) {
        // An invisible or gone view hides its whole subtree. For a visible group holding a
        // TextView "A" and a gone TextView "B", the result is "A|".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons and edit fields are TextViews too, so their labels and input count as shown
        // text.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    private static List<String> choices(Dialog dialog) {
        // Copies the items before closing the dialog, since closing it may change or release its
        // adapter.
        List<String> choices = new ArrayList<>(((AppAdapter<String>) ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter()).getData());
        dialog.findViewById(R.id.tv_esc).performClick();
        // Fails the test if the cancel button does not dismiss the dialog.
        assertFalse(dialog.isShowing());
        return choices;
    }
}
