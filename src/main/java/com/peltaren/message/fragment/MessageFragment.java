/*
 * Limits the IM kit's conversation list to private and system conversations by handing it a
 * configuration uri when the fragment attaches.
 */
package com.peltaren.message.fragment;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 消息: the message tab of the home screen, the kit's conversation list of private chats and
 * system notices, each type listed one by one (not folded into one entry). Tapping a row opens
 * ConversationActivity through the kit's rong:// conversation intent.
 */
public class MessageFragment extends ConversationListFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The uri tells the kit which conversation types to list; "false" means not aggregated.
        setUri(Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build());
    }
}
