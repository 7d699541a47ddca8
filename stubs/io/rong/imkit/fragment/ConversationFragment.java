// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;


/**
 * The conversation screen (layout rc_fr_conversation): the stored messages of one conversation in
 * a list, each drawn by its registered item provider, above an input bar whose send button sends
 * the typed text as a TextMessage. The conversation comes from the hosting activity's intent data,
 * {@code rong://<package>/conversation/<type>?targetId=..} as RongIM.startConversation makes it,
 * handed to {@link #initFragment(Uri)} before the view is made. The list follows the store: it is
 * reloaded after each change to this conversation, and while the screen is resumed its received
 * messages are marked read.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private ListView listView;
    private EditText editText;
    private MessageListAdapter adapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RongIMClient.OnStoreChangedListener storeListener = (type, id) -> {
        if (type == conversationType && TextUtils.equals(id, targetId)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                refresh();
            } else {
                mainHandler.post(this::refresh);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Uri uri = activity == null ? null : activity.getIntent().getData();
        if (uri != null) {
            initFragment(uri);
        }
        return inflater.inflate(R.layout.rc_fr_conversation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.rc_list);
        adapter = new MessageListAdapter(view.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::onRowClick);
        listView.setOnItemLongClickListener(this::onRowLongClick);
        editText = view.findViewById(R.id.rc_edit_text);
        view.findViewById(R.id.rc_send_toggle).setOnClickListener(v -> sendText());
        RongIMClient.addOnStoreChangedListener(storeListener);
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
        super.onDestroyView();
    }

    /**
     * Takes the conversation from the uri: its last path segment is the type as
     * ConversationType.getName() gives it (private when it names none), its targetId parameter the
     * target.
     */
    protected void initFragment(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        conversationType = Conversation.ConversationType.PRIVATE;
        String name = uri.getLastPathSegment();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(name)) {
                conversationType = type;
            }
        }
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * The list's adapter; null before the view is made.
     */
    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    private void refresh() {
        if (adapter == null || conversationType == null || targetId == null) {
            return;
        }
        adapter.setMessages(RongIMClient.getInstance().getMessages(conversationType, targetId));
        adapter.notifyDataSetChanged();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    /**
     * Sends the typed text, if any and the input is enabled, and empties the input.
     */
    private void sendText() {
        String text = editText.getText().toString();
        if (!editText.isEnabled() || TextUtils.isEmpty(text.trim()) || targetId == null) {
            return;
        }
        editText.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)),
                null, null, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onRowClick(AdapterView<?> parent, View row, int position, long id) {
        View itemView = ((ViewGroup) row).getChildAt(0);
        UIMessage item = adapter.getItem(position);
        RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
        if (listener != null && listener.onMessageClick(row.getContext(), itemView, item.getMessage())) {
            return;
        }
        IContainerItemProvider.MessageProvider provider = adapter.getProvider(position);
        if (provider != null) {
            provider.onItemClick(itemView, position, item.getMessage().getContent(), item);
        }
    }

    private boolean onRowLongClick(AdapterView<?> parent, View row, int position, long id) {
        RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
        // A long click the listener does not take ends here with false, and nothing else happens.
        // The RongCloud kit instead passes it on to the item provider's onItemLongClick, which
        // offers actions on the message.
        return listener != null && listener.onMessageLongClick(row.getContext(),
                ((ViewGroup) row).getChildAt(0), adapter.getItem(position).getMessage());
    }
}
