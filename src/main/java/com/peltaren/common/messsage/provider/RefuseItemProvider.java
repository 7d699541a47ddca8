/*
 * Shows a refusal notice as a centred line of text with no portrait. The message's own text serves
 * as both the line and the preview. newView caches the single TextView in a ViewHolder tag, and
 * bindView writes the message into it.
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
import com.peltaren.common.messsage.RefuseMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 拒绝
 */
@ProviderTag(messageContent = RefuseMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showWarning = false, showSummaryWithName = false)
public class RefuseItemProvider extends IContainerItemProvider.MessageProvider<RefuseMessage> {

    @Override
    public View newView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_refuse_view, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(R.id.tv_message);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, RefuseMessage data, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // A full-width comma is added after the text in the chat line, but not in the preview.
        holder.message.setText(data.getMessage() + "，");
    }

    @Override
    public Spannable getContentSummary(RefuseMessage data) {
        // TextUtils.isEmpty treats null and empty alike, so a message without text gives an empty
        // preview.
        return new SpannableString(TextUtils.isEmpty(data.getMessage()) ? "" : data.getMessage());
    }

    @Override
    public void onItemClick(View view, int position, RefuseMessage data, UIMessage message) {
        //不使用
    }

    private static class ViewHolder {
        TextView message;
    }
}
