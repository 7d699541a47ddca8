/*
 * Renders RongCloud text messages in the chat list. newView inflates the row once and caches its
 * TextView in a ViewHolder stored as the view's tag. bindView reads that holder back for each
 * message, picks the bubble from the message direction and then sets the text. getContentSummary
 * supplies the plain summary text, and clicks do nothing.
 */
package com.peltaren.common.template;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.common.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 文本消息: replaces the kit's text bubble. Keeps the default portrait and shows the read state;
 * outgoing text sits in the right bubble, incoming text in the left one.
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class MyTextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup parent) {
        // Inflated with a null root, so any layout_ attributes on the layout's root element are
        // ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_text_view, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(R.id.tv_message);
        // bindView casts this tag back, so every view it receives must come from newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, TextMessage data, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Set on every bind, because recycled views keep the other side's bubble.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(io.rong.imkit.R.drawable.rc_ic_bubble_right);
        } else {
            holder.message.setBackgroundResource(io.rong.imkit.R.drawable.rc_ic_bubble_left);
        }
        holder.message.setText(data.getContent());
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        // Null or empty content becomes an empty summary instead of passing null to
        // SpannableString.
        return new SpannableString(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage data, UIMessage message) {
        //不使用
    }

    /**
     * Caches the single TextView so rebinding a recycled row needs no view lookup.
     */
    private static class ViewHolder {
        TextView message;
    }
}
