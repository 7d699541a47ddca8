package com.peltaren.common.manager;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Describe:
 * <p>
 * 控制人与人之间发起会话的对象
 */
public class SessionInitiationManager {

    /**
     * 进入私聊
     *
     * @param context 上下文
     */
    public static void privateChat(Context context,String title,String targetId) {
        // 设置会话类型为私聊
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        // 打开聊天界面
        RongIM.getInstance().startConversation(context, conversationType, targetId, title, null);
    }
}
