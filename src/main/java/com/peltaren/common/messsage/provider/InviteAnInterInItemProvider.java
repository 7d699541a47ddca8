/*
 * Shows an entry-invitation chat message as a centred item with no portrait. newView inflates the
 * layout and stores the looked-up children in a ViewHolder tag. bindView picks the sender or
 * receiver part by direction, writes the company name, and routes a tap on the item to
 * EntryInvitationActivity. The preview is constant, and onItemClick stays empty because the card
 * handles its own click.
 */
package com.peltaren.common.messsage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltaren.common.R;
import com.peltaren.common.activity.EntryInvitationActivity;
import com.peltaren.common.messsage.InviteInMessage;
import com.peltaren.widget.view.RoundAngleImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 入职邀请消息
 */
@ProviderTag(messageContent = InviteInMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showWarning = false, showSummaryWithName = false)
public class InviteAnInterInItemProvider extends IContainerItemProvider.MessageProvider<InviteInMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_invite_in_entry_view, null);
        ViewHolder holder = new ViewHolder();
        holder.imgCompanyLogo = view.findViewById(R.id.img_company_logo);
        holder.tvCompanyName = view.findViewById(R.id.tv_company_name);
        holder.lyItem = view.findViewById(R.id.ly_item);
        holder.tvMessage = view.findViewById(R.id.tv_message);
        holder.ryMessage = view.findViewById(R.id.ry_message);
        // bindView relies on this tag being the ViewHolder built just above.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, InviteInMessage inviteInMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The sender sees only the message line and the receiver only the card. Both are set on
        // every bind because item views are reused.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.ryMessage.setVisibility(View.GONE);
            holder.tvMessage.setVisibility(View.VISIBLE);
        } else {
            holder.ryMessage.setVisibility(View.VISIBLE);
            holder.tvMessage.setVisibility(View.GONE);
        }
        holder.tvCompanyName.setText(inviteInMessage.getCompanyName());
        // The listener is replaced on each bind, so a reused view opens the invitation for the
        // current message's company id and recruit uuid.
        holder.lyItem.setOnClickListener(v -> {
            EntryInvitationActivity.start(holder.lyItem.getContext(), inviteInMessage.getCompanyId(), inviteInMessage.getRecruitUuid());
        });
    }

    @Override
    public Spannable getContentSummary(InviteInMessage data) {
        // A constant preview text, whatever the message holds.
        return new SpannableString("[入职邀请]");
    }

    @Override
    public void onItemClick(View view, int i, InviteInMessage inviteInMessage, UIMessage uiMessage) {
        //不使用
    }


    private static class ViewHolder {
        RoundAngleImageView imgCompanyLogo;
        TextView tvCompanyName;
        LinearLayout lyItem;
        TextView tvMessage;
        RelativeLayout ryMessage;
    }
}
