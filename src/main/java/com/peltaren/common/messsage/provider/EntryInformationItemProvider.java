/*
 * Renders an onboarding-materials message as a chat bubble showing the company name, with read
 * state shown as the ProviderTag sets it. newView caches the bubble's views in a ViewHolder tag.
 * bindView picks the right-side bubble background for messages this side sent and the left-side
 * one for received messages, then sets the company name.
 */
package com.peltaren.common.messsage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.common.R;
import com.peltaren.common.messsage.EntryInformationMessage;
import com.peltaren.widget.view.RoundAngleImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = EntryInformationMessage.class, showReadState = true)
public class EntryInformationItemProvider extends IContainerItemProvider.MessageProvider<EntryInformationMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_entry_information_view, null);
        ViewHolder holder = new ViewHolder();
        holder.imgCompanyLogo = view.findViewById(R.id.img_company_logo);
        holder.tvCompanyName = view.findViewById(R.id.tv_company_name);
        holder.message = view.findViewById(R.id.ll_message);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, EntryInformationMessage entryInformationMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            // The background is set on both branches on every bind, so a recycled row flips sides
            // correctly.
            holder.message.setBackgroundResource(io.rong.imkit.R.drawable.rc_ic_bubble_right_two);
        } else {
            holder.message.setBackgroundResource(io.rong.imkit.R.drawable.rc_ic_bubble_left);
        }
        // Only the company name is bound; the logo view keeps whatever the layout gives it.
        holder.tvCompanyName.setText(entryInformationMessage.getCompanyName());
    }

    @Override
    public Spannable getContentSummary(EntryInformationMessage entryInformationMessage) {
        // A fixed summary, whatever the company name is.
        return new SpannableString("[入职资料]");
    }

    @Override
    public void onItemClick(View view, int i, EntryInformationMessage entryInformationMessage, UIMessage uiMessage) {

    }

    private static class ViewHolder {
        RoundAngleImageView imgCompanyLogo;
        TextView tvCompanyName;
        LinearLayout message;
    }
}
