/*
 * Shows an interview-invitation message in a regular chat bubble with read state. One layout holds
 * two panels, one for the sender and one for the receiver. newView caches all children in a
 * ViewHolder tag. bindView shows the panel for the message direction, writes the shared fields,
 * and gives each panel's details link its own destination; both destinations receive the same
 * message id. getContentSummary returns a constant preview, and item clicks are left to the two
 * links.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.common.R;
import com.peltaren.common.activity.PersonalInviteAnInterviewActivity;
import com.peltaren.common.messsage.InviteAnInterViewMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 企业发送面试邀请message展示
 */
@ProviderTag(messageContent = InviteAnInterViewMessage.class, showReadState = true)
public class InviteAnInterViewItemProvider extends IContainerItemProvider.MessageProvider<InviteAnInterViewMessage> {

    @Override
    public View newView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_invite_an_inter_view, null);
        ViewHolder holder = new ViewHolder();
        holder.ry_message_one = view.findViewById(R.id.ry_message_one);
        holder.ry_message_two = view.findViewById(R.id.ry_message_two);
        holder.tv_job_name = view.findViewById(R.id.tv_job_name);
        holder.tv_ms_time = view.findViewById(R.id.tv_ms_time);
        holder.tv_ms_time_two = view.findViewById(R.id.tv_ms_time_two);
        holder.tv_look_details = view.findViewById(R.id.tv_look_details);
        holder.tv_look_details_two = view.findViewById(R.id.tv_look_details_two);
        holder.tv_company_name = view.findViewById(R.id.tv_company_name);

        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View v, int position, InviteAnInterViewMessage data, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Only one panel is visible at a time. Both are set on each bind because the IM kit reuses
        // item views.
        if ((message.getMessageDirection() == Message.MessageDirection.SEND)) {
            //当前为发送消息
            holder.ry_message_one.setVisibility(View.VISIBLE);
            holder.ry_message_two.setVisibility(View.GONE);
        } else {
            //当前为接收消息
            holder.ry_message_one.setVisibility(View.GONE);
            holder.ry_message_two.setVisibility(View.VISIBLE);
        }
        holder.tv_job_name.setText(data.getJobName());
        // The time is written into both panels' time views so that whichever panel is visible
        // shows it. A view first bound for a sent message and later reused for a received one
        // still shows the current time.
        holder.tv_ms_time.setText(data.getMsTime());
        holder.tv_ms_time_two.setText(data.getMsTime());
        holder.tv_company_name.setText(data.getCompanyName());
        /*面试详情*/
        holder.tv_look_details.setOnClickListener(view -> {
            //跳转到一面面试中信息显示
            ARouter.getInstance().build("/module_home/InterviewAcceptedDetails").withString("uuid", data.getId()).navigation();
        });
        // The receiver's link opens PersonalInviteAnInterviewActivity, while the sender's link
        // above routes to the accepted-interview details path. Both pass getId, and both listeners
        // are replaced on every bind.
        holder.tv_look_details_two.setOnClickListener(view -> {
            //跳转到面试邀请展示
            PersonalInviteAnInterviewActivity.start(holder.tv_look_details_two.getContext(), data.getId());
        });
    }

    @Override
    public Spannable getContentSummary(InviteAnInterViewMessage data) {
        // This is the same constant preview as InviteAnInterViewItemTwoProvider, so the two
        // message types look alike in previews.
        return new SpannableString("[面试邀请]");
    }

    @Override
    public void onItemClick(View view, int position, InviteAnInterViewMessage data, UIMessage message) {
        //不使用
    }

    /**
     * Caches the eight views found in newView; bindView uses all of them.
     */
    private static class ViewHolder {
        RelativeLayout ry_message_one;
        RelativeLayout ry_message_two;
        TextView tv_job_name;
        TextView tv_ms_time;
        TextView tv_ms_time_two;
        TextView tv_look_details;
        TextView tv_look_details_two;
        TextView tv_company_name;

    }
}
