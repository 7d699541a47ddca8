/*
 * Renders a centered tip line for AgreeMessage. newView caches a single TextView in a ViewHolder
 * tag, and bindView fills it based on the message type and direction. The conversation summary is
 * the message's raw text.
 */
package com.peltaren.common.messsage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.common.R;
import com.peltaren.common.messsage.AgreeMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = AgreeMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false, showWarning = false)
public class AgreeItemProvider extends IContainerItemProvider.MessageProvider<AgreeMessage> {


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_agree_view, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(R.id.tv_message);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, AgreeMessage agreeMessage, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Text is written only for type "1", the refusal case. Other types clear the text so a
        // recycled view shows nothing stale.
        if ("1".equals(agreeMessage.getType())) {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                // Example: a sent message with getMessage "X" shows "已拒绝对方X请求"; a received one
                // shows "对方已拒绝X请求".
                holder.message.setText("已拒绝对方" + agreeMessage.getMessage() + "请求");
            } else {
                holder.message.setText("对方已拒绝" + agreeMessage.getMessage() + "请求");
            }
        } else {
            holder.message.setText("");
        }
    }

    @Override
    public Spannable getContentSummary(AgreeMessage agreeMessage) {
        // The summary ignores the type and returns the raw message, or an empty string when it is
        // null or empty.
        return new SpannableString(TextUtils.isEmpty(agreeMessage.getMessage()) ? "" : agreeMessage.getMessage());
    }

    @Override
    public void onItemClick(View view, int i, AgreeMessage agreeMessage, UIMessage message) {

    }

    private static class ViewHolder {
        TextView message;
    }
}
