/*
 * Shows a second kind of interview-invitation message as a centred item with no portrait. newView
 * inflates its layout and caches the children in a ViewHolder tag. bindView shows the sender a
 * fixed sent-invitation line, or shows the receiver the invitation card. It fills the job name and
 * time and links the details button to PersonalInviteAnInterviewActivity with the message id. The
 * preview is constant and onItemClick is unused.
 */
package com.peltaren.common.messsage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltaren.common.R;
import com.peltaren.common.activity.PersonalInviteAnInterviewActivity;
import com.peltaren.common.messsage.InviteAnInterViewItemTwoMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Binds this provider to InviteAnInterViewItemTwoMessage and centres the item. It turns off the
 * portrait, progress, warning and name-prefixed summary.
 */
@ProviderTag(messageContent = InviteAnInterViewItemTwoMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showWarning = false, showSummaryWithName = false)
public class InviteAnInterViewItemTwoProvider extends IContainerItemProvider.MessageProvider<InviteAnInterViewItemTwoMessage> {

    @Override
    public View newView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_invite_an_interview_two, null);
        ViewHolder holder = new ViewHolder();
        holder.ry_message_one = view.findViewById(R.id.ry_message_one);
        holder.tv_ms_time = view.findViewById(R.id.tv_ms_time);
        holder.tvJobName = view.findViewById(R.id.tv_job_name);
        holder.tv_message = view.findViewById(R.id.tv_message);
        holder.tv_look_details = view.findViewById(R.id.tv_look_details);
        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View v, int position, InviteAnInterViewItemTwoMessage data, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        //发送方只显示提示文字，接收方显示邀请详情
        if ((message.getMessageDirection() == Message.MessageDirection.SEND)) {
            holder.tv_message.setVisibility(View.VISIBLE);
            holder.ry_message_one.setVisibility(View.GONE);
            // The text is set only in the sender branch. In the receiver branch the line is
            // hidden, so any old text on a reused view never shows.
            holder.tv_message.setText("已发送面试邀请");
        } else {
            holder.tv_message.setVisibility(View.GONE);
            holder.ry_message_one.setVisibility(View.VISIBLE);
        }
        // Job name and time are filled in both branches, even when the card is hidden.
        holder.tvJobName.setText(data.getJobName());
        holder.tv_ms_time.setText(data.getMsTime());
        /*面试详情*/
        holder.tv_look_details.setOnClickListener(view -> {
            //跳转到面试邀请展示
            PersonalInviteAnInterviewActivity.start(holder.tv_look_details.getContext(), data.getId());
        });
    }

    @Override
    public Spannable getContentSummary(InviteAnInterViewItemTwoMessage data) {
        return new SpannableString("[面试邀请]");
    }

    @Override
    public void onItemClick(View view, int position, InviteAnInterViewItemTwoMessage data, UIMessage message) {
        //不使用
    }

    /**
     * Each field is looked up once in newView and used in bindView.
     */
    private static class ViewHolder {
        RelativeLayout ry_message_one;
        TextView tv_ms_time;
        TextView tvJobName;
        TextView tv_look_details;
        TextView tv_message;
    }
}
