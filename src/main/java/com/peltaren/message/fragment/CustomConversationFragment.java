/*
 * Extends the RongIM conversation screen with a four-button action grid and gates its input bar on
 * a server check. initFragment keeps the conversation Uri; onViewCreated then runs initView, which
 * finds the input views, grid and status layout inside the root view, and initData, which reads
 * the target id from that Uri, shows loading, posts IsChatApi and fills the grid. The response
 * enables or disables the text box and both toggles through inputControl, and loading ends when
 * the request finishes. Tapping the fourth grid item opens a dialog whose choice is sent as a text
 * message to the conversation.
 */
package com.peltaren.message.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.CustomConversationControlReq;
import com.selnoto.myapi.enterprise.IsChatApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.datasource.AccountTypeSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.PersonImproperDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.message.R;
import com.peltaren.message.adapter.CustomConversationControlAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CustomConversationFragment extends ConversationFragment implements StatusAction {

    private View mRootView;
    private RecyclerView recyclerView;
    private CustomConversationControlAdapter adapter;
    private StatusLayout statusLayout;
    private ImageView rcPluginToggle;
    private ImageView rcEmoticonToggle;
    private EditText rcEditText;
    /**
     * Only initFragment assigns this; initData reads it, so it depends on initFragment having run
     * first.
     */
    private Uri mUri;
    private String targetId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before initView because every view lookup there searches inside this root.
        mRootView = view;
        initView();
        initData();
        // The receive listener is set through a static RongIM setter, so it is not tied to this
        // fragment instance.
        initOnReceiveMessage(mRootView.getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        recyclerView = findViewById(mRootView, R.id.recyclerView);
        rcEditText = findViewById(mRootView, R.id.rc_edit_text);
        rcEmoticonToggle = findViewById(mRootView, R.id.rc_emoticon_toggle);
        rcPluginToggle = findViewById(mRootView, R.id.rc_plugin_toggle);
        statusLayout = findViewById(mRootView, R.id.status_layout);

        // Four columns match the four entries built in initData, so they fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mRootView.getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CustomConversationControlAdapter(mRootView.getContext());
        recyclerView.setAdapter(adapter);
        // Each callback in this listener returns false, leaving the click unconsumed.
        conversationListener();

        Map<Integer, List<String>> map = new HashMap<>();
        adapter.setOnItemsClickListener((position -> {
            // Positions are zero-based; only position 3 ("不合适") has an action, the improper
            // dialog.
            switch (position) {
                case 1:
                    break;
                case 2:

                    break;
                case 3:
                    showImproperDialog();
                    break;
            }
        }));
    }

    private void initOnReceiveMessage(Context context) {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                io.rong.imlib.model.MessageContent content = message.getContent();

                if (Conversation.ConversationType.PRIVATE == message.getConversationType()) {
                    // 处理单聊消息

                } else if (Conversation.ConversationType.GROUP == message.getConversationType()) {
                    // 处理群组消息

                } else if (Conversation.ConversationType.ENCRYPTED == message.getConversationType()) {
                    // 处理私密会话消息

                } else if (Conversation.ConversationType.SYSTEM == message.getConversationType() || Conversation.ConversationType.SYSTEM == message.getConversationType()) {
                    // 处理系统消息

                }

                // Returns false for every received message; the type branches above do no work.
                return false;
            }
        });
    }

    private void refuse() {

    }

    private void initData() {
        // The conversation id comes from the targetId query parameter of the Uri saved by
        // initFragment.
        String targetId = mUri.getQueryParameter("targetId");
        Log.d("这是会话id", targetId);
        // Loading starts here and is ended by showComplete in the request's onEnd, so it clears
        // whether the request succeeds or fails.
        showLoading();
        isChat(targetId);


        // Each entry pairs a label with two icons, the first named as the disabled one, plus a
        // flag that is true only for the fourth; list order sets grid positions 0 to 3 used by the
        // click switch.
        List<CustomConversationControlReq> datas = new ArrayList<>();
        CustomConversationControlReq one = new CustomConversationControlReq("换电话", R.mipmap.icon_cell_phone_disable, R.mipmap.icon_call_phone, false);
        datas.add(one);

        CustomConversationControlReq two = new CustomConversationControlReq("换微信", R.mipmap.icon_send_we_chat_disable, R.mipmap.icon_send_we_chat, false);
        datas.add(two);

        CustomConversationControlReq three = new CustomConversationControlReq("约面试", R.mipmap.icon_appointment_interview_disable, R.mipmap.icon_appointment_interview, false);
        datas.add(three);

        CustomConversationControlReq four = new CustomConversationControlReq("不合适", R.mipmap.icon_inappropriate_disable, R.mipmap.icon_inappropriate, true);
        datas.add(four);
        adapter.setData(datas);
    }

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
        // Kept after super so initData can later read the conversation's query parameters.
        mUri = uri;
    }

    private void conversationListener() {
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    private void isChat(String sessionId) {
        // The top activity is cast to both LifecycleOwner and OnHttpListener below, so it must
        // implement both or a ClassCastException is thrown.
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        String type = AccountTypeSource.getInstance().getAccountType();

        // The request carries the account type, the signed-in user's uuid and the conversation id
        // as the session.
        EasyHttp.post(((LifecycleOwner) activity))
                .api(new IsChatApi()
                        .setType(type)
                        .setUserId(UserInfoSource.getInstance(activity).getUserInfo().getUuid())
                        .setSessionId(sessionId))
                .request(new HttpCallback<HttpData<Boolean>>(((OnHttpListener) activity)) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // 是否允许聊天
                        inputControl(result.getData());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        showComplete();
                    }
                });
    }

    /**
     * True restores the normal hint and toggle icons; false swaps both toggles to their disabled
     * icons and shows a waiting hint. The text box and both toggles are then enabled only when the
     * flag is true, so with false none of the three accepts input.
     */
    private void inputControl(boolean isChat) {
        if (isChat) {
            rcEditText.setHint("请输入聊天内容");
            rcEmoticonToggle.setImageResource(R.mipmap.rc_emotion_toggle);
            rcPluginToggle.setImageResource(R.mipmap.rc_ext_plugin_toggle);
        } else {
            rcEmoticonToggle.setImageResource(R.mipmap.rc_emotion_toggle_disbale);
            rcPluginToggle.setImageResource(R.mipmap.rc_ext_plugin_toggle_disable);
            rcEditText.setHint("面试扫码后开放聊天");
        }
        rcEditText.setEnabled(isChat);
        rcEmoticonToggle.setEnabled(isChat);
        rcPluginToggle.setEnabled(isChat);
    }

    private void showImproperDialog() {
        // Uses the top activity rather than this fragment's context for the dialog and for
        // resolving the message string.
        Context context = ActivityStackManager.getInstance().getTopActivity();
        // The chosen value is formatted into the personal_rejection string and sent as a text
        // message to the id returned by getTargetId.
        new PersonImproperDialog.Builder(context)
                .setListener(value -> SendMessageManager.sendTextMsg(String.format(context.getString(R.string.personal_rejection), value), getTargetId()))
                .show();
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the layout for StatusAction; it stays null until initView assigns the
        // status_layout view.
        return statusLayout;
    }
}
