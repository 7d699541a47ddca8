// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list (layout rc_fr_conversationlist): the stored conversations of the types
 * the uri names, pinned ones first, then newest first. A row (rc_item_conversation) shows the
 * user's name from RongIM's user info (the target id until one is known), the summary its item
 * provider gives for the latest message, the time of that message and the unread count, on a grey
 * background when pinned. Tapping a
 * row opens the conversation through RongIM.startConversation. The list is reloaded on resume,
 * after each change of the store and when a shown user's name changes.
 */
public class ConversationListFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private Uri uri;
    private ListView listView;
    private RowAdapter adapter;
    private boolean refreshing;
    private boolean refreshAgain;
    private final RongIMClient.OnStoreChangedListener storeListener = (type, targetId) -> onMain();
    private final RongIM.UserInfoRefreshListener userInfoListener = userInfo -> onMain();

    /**
     * Which conversation types to list: {@code rong://<package>/conversationlist?<type>=false...},
     * each listed type named by a query parameter (ConversationType.getName()); its value, whether
     * to fold the type into one row, is not used: every conversation gets its own row. Without a
     * uri, or with no type named, all types are listed.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_fr_conversationlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.rc_list);
        listView.setEmptyView(view.findViewById(R.id.rc_empty));
        adapter = new RowAdapter();
        listView.setAdapter(adapter);
        // Only taps are handled here. The RongCloud conversation list also answers a long press
        // with a menu to pin or delete the conversation.
        listView.setOnItemClickListener(this::onRowClick);
        RongIMClient.addOnStoreChangedListener(storeListener);
        RongIM.addUserInfoRefreshListener(userInfoListener);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeOnStoreChangedListener(storeListener);
        RongIM.removeUserInfoRefreshListener(userInfoListener);
        super.onDestroyView();
    }

    private void onMain() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refresh();
        } else {
            mainHandler.post(this::refresh);
        }
    }

    /**
     * Reloads the rows. Looking up a name may make the user info provider refresh the cache at
     * once, which asks for another reload; that one runs after this one ends.
     */
    private void refresh() {
        if (adapter == null) {
            return;
        }
        if (refreshing) {
            refreshAgain = true;
            return;
        }
        refreshing = true;
        try {
            do {
                refreshAgain = false;
                load();
            } while (refreshAgain);
        } finally {
            refreshing = false;
        }
    }

    private void load() {
        List<Conversation> loaded = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                loaded.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, listedTypes());
        List<String> names = new ArrayList<>();
        for (Conversation conversation : loaded) {
            UserInfo info = RongIM.getUserInfo(conversation.getTargetId());
            names.add(info != null && info.getName() != null ? info.getName() : conversation.getTargetId());
        }
        conversations.clear();
        conversations.addAll(loaded);
        titles.clear();
        titles.addAll(names);
        adapter.notifyDataSetChanged();
    }

    private Conversation.ConversationType[] listedTypes() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (uri != null) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (uri.getQueryParameter(type.getName()) != null) {
                    types.add(type);
                }
            }
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }

    private void onRowClick(AdapterView<?> parent, View row, int position, long id) {
        Conversation conversation = conversations.get(position);
        RongIM.getInstance().startConversation(row.getContext(), conversation.getConversationType(),
                conversation.getTargetId(), titles.get(position), null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static CharSequence summary(MessageContent content) {
        if (content == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplates().get(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        }
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : "";
    }

    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Conversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            View row = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.rc_item_conversation, parent, false);
            Conversation conversation = conversations.get(position);
            row.setBackgroundResource(conversation.isTop() ? R.color.rc_conversation_top_bg : R.color.rc_conversation_bg);
            ((TextView) row.findViewById(R.id.rc_conversation_title)).setText(titles.get(position));
            ((TextView) row.findViewById(R.id.rc_conversation_content)).setText(summary(conversation.getLatestMessage()));
            long time = conversation.getSentTime();
            ((TextView) row.findViewById(R.id.rc_conversation_time)).setText(time == 0 ? ""
                    : DateUtils.isToday(time) ? DateFormat.format("HH:mm", time) : DateFormat.format("MM-dd", time));
            TextView unread = row.findViewById(R.id.rc_unread_message);
            int count = conversation.getUnreadMessageCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            return row;
        }
    }
}
