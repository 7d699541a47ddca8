/*
 * Hosts a chat with one user in a CustomConversationFragment and keeps the title bar in step with
 * that user's typing state. initView reads targetId and title from the intent's data URI, attaches
 * the fragment, installs a typing listener that posts codes to mHandler, registers on the global
 * EventBus, and fetches asynchronously whether the conversation is pinned. The right title icon
 * passes the pin flag and the target id to ConversationSetupActivity. A ConversationWrap event of
 * type 1 posted from there clears the fragment's message list.
 */
package com.peltaren.message.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltaren.common.base.AppActivity;
import com.peltaren.common.manager.IMManager;
import com.peltaren.common.utils.ParamUtils;
import com.peltaren.common.utils.StatusBarUtil;
import com.peltaren.manager.EventBusManager;
import com.peltaren.message.R;
import com.peltaren.message.fragment.CustomConversationFragment;
import com.peltaren.wrap.ConversationWrap;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends AppActivity {

    private String data;
    private String targetId;
    // 融云聊天界面
    CustomConversationFragment conversationFragment;
    // 获取融云到聊天窗口标头
    private String title;
    // 记录对方是否置顶
    private boolean isTop;
    private IMManager mIMManager;
    private LinearLayout linearLayout;
    /**
     * handleMessage switches on the literals 1, 2 and 3, so renumbering one of these codes without
     * changing the switch breaks the title updates.
     */
    public static int SET_TARGETID_TITLE = 1;
    public static int SET_TEXT_TYPING_TITLE = 2;
    public static int SET_VOICE_TYPING_TITLE = 3;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the typing listener can post from any thread and setTitle still runs on
     * the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setTitle(title);
                    break;
                case 2:
                    setTitle("对方正在输入...");
                    break;
                case 3:
                    setTitle("对方正在讲话...");
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {
        mIMManager = IMManager.getInstance();
        // The target id and title come from this URI's parameters, so the activity relies on being
        // started with a data URI that carries them.
        data = getIntent().getData().toString();
        HashMap<String, String> param = ParamUtils.getUrlParam(data);
        targetId = param.get("targetId");
        title = param.get("title");
        // When there is no title, the target id itself is shown.
        if (TextUtils.isEmpty(title)) {
            setTitle(targetId);
        } else {
            setTitle(title);
        }
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        conversationFragment = new CustomConversationFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace puts the chat fragment into the container and drops any fragment already there.
        transaction.replace(R.id.container, conversationFragment);
        transaction.commit();
        // The lambda's targetId parameter shadows the field and is not used, and when several
        // users are typing only the first entry of the set is examined.
        mIMManager.setTypingStatusListener((conversationType, targetId, typingStatusSet) -> {

            if (typingStatusSet.size() > 0) {
                Iterator iterator = typingStatusSet.iterator();
                TypingStatus status = (TypingStatus) iterator.next();
                String objectName = status.getTypingContentType();

                // The typing content type is compared with the object names declared in the
                // MessageTag annotations of TextMessage and VoiceMessage, which map to codes 2 and
                // 3, and any other type leaves the title as it is.
                MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                if (objectName.equals(textTag.value())) {
                    mHandler.sendEmptyMessage(SET_TEXT_TYPING_TITLE);
                } else if (objectName.equals(voiceTag.value())) {
                    mHandler.sendEmptyMessage(SET_VOICE_TYPING_TITLE);
                }
            } else {
                // An empty set means typing has stopped, so code 1 brings back the stored title.
                mHandler.sendEmptyMessage(SET_TARGETID_TITLE);
            }

        });
        // 设置右边按钮
        setRightIcon(R.mipmap.icon_chat_setup);
        // 注册Eventbus
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
        // 异步回调判断当前目标对象是否是置顶聊天
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            // isTop keeps its false default until this callback arrives, and it stays false when
            // no local conversation exists, so an early tap on the icon opens settings with
            // pinning off.
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    isTop = conversation.isTop();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 标题栏右边图标被点击
     *
     * @param view
     */
    @Override
    public void onRightClick(View view) {
        // 跳转到聊天设置Activity
        ConversationSetupActivity.start(this, targetId, isTop);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        // Inverts whatever AppActivity returns by default for this screen.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出以前注销Eventbus
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setConversationWrap(ConversationWrap conversationWrap) {
        MessageListAdapter mAdapter;
        // 1：清空聊天记录
        if (conversationWrap.type == 1) {
            mAdapter = conversationFragment.getMessageAdapter();
            mAdapter.removeAll();
            mAdapter.notifyDataSetChanged();
        }
    }
}
