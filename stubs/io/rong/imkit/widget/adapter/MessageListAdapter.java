// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the conversation screen, oldest first. Each message is drawn by the provider registered
 * for its content class (newView once per reused row, bindView for each message), inside a row
 * that puts it centred when the provider's tag says centerInHorizontal, otherwise on the right
 * for messages this device sent and on the left for received ones. A message with no registered
 * provider shows as a plain line of text (a text message's text, else its object name).
 */
public class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<UIMessage> items = new ArrayList<>();
    /** Providers known when the adapter was made; their positions are the view types. */
    private final List<IContainerItemProvider.MessageProvider<?>> providers = new ArrayList<>();
    private final List<Class<? extends MessageContent>> contentTypes = new ArrayList<>();

    /**
     * Draws with the providers registered so far.
     */
    public MessageListAdapter(Context context) {
        this.context = context;
        for (Map.Entry<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> entry
                : RongIM.getMessageTemplates().entrySet()) {
            contentTypes.add(entry.getKey());
            providers.add(entry.getValue());
        }
    }

    /**
     * Replaces the rows with these messages; call notifyDataSetChanged after.
     */
    public void setMessages(List<Message> messages) {
        items.clear();
        for (Message message : messages) {
            items.add(new UIMessage(message));
        }
    }

    /**
     * Empties the list on screen (the stored messages are not touched); call notifyDataSetChanged
     * after.
     */
    public void removeAll() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessage().getMessageId();
    }

    @Override
    public int getViewTypeCount() {
        return providers.size() + 1;
    }

    /**
     * The provider's position, or the last type for messages drawn as plain text.
     */
    @Override
    public int getItemViewType(int position) {
        MessageContent content = items.get(position).getMessage().getContent();
        int index = content == null ? -1 : contentTypes.indexOf(content.getClass());
        return index < 0 ? providers.size() : index;
    }

    /**
     * The provider drawing the row, or null for a plain-text row.
     */
    public IContainerItemProvider.MessageProvider<?> getProvider(int position) {
        int type = getItemViewType(position);
        return type < providers.size() ? providers.get(type) : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UIMessage item = items.get(position);
        IContainerItemProvider.MessageProvider provider = getProvider(position);
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            int pad = RongUtils.dip2px(8);
            row.setPadding(pad, pad, pad, pad);
            // Rows here hold only the provider's view. RongCloud's adapter also draws the
            // portrait, sender name, send progress, warning and read state around it, as the
            // ProviderTag options say; this stub reads only centerInHorizontal.
            row.addView(provider != null ? provider.newView(context, row) : new TextView(context));
        }
        View child = row.getChildAt(0);
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null && tag.centerInHorizontal()) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (item.getMessageDirection() == Message.MessageDirection.SEND) {
            row.setGravity(Gravity.END);
        } else {
            row.setGravity(Gravity.START);
        }
        MessageContent content = item.getMessage().getContent();
        if (provider != null) {
            provider.bindView(child, position, content, item);
        } else if (content instanceof TextMessage) {
            ((TextView) child).setText(((TextMessage) content).getContent());
        } else {
            ((TextView) child).setText(item.getMessage().getObjectName());
        }
        return row;
    }
}
