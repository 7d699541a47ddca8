/*
 * Renders a message in which a headhunter forwards a resume to a company. It uses the same layout
 * and holder scheme as ForwardResumeToHeadhunterProvider. newView inflates the layout and caches
 * its children in a ViewHolder tag, and bindView fills them for each message. The sender sees a
 * confirmation line, and the receiver sees the card with the headhunter line and a click route to
 * the candidate screen. getContentSummary returns a constant preview, and onItemClick is unused
 * because the card has its own listener.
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
import com.peltaren.common.messsage.HeadhunterForwardsResumeMessage;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 猎头转发简历
 */
@ProviderTag(messageContent = HeadhunterForwardsResumeMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showWarning = false, showSummaryWithName = false)
public class HeadhunterForwardsResumeProvider extends IContainerItemProvider.MessageProvider<HeadhunterForwardsResumeMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_headhunting_delivered, null);
        ViewHolder holder = new ViewHolder();
        initView(holder, view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, HeadhunterForwardsResumeMessage headhunterForwardsResumeMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Both visibilities are set every time because the IM kit reuses item views for messages
        // of either direction.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.ryMessage.setVisibility(View.GONE);
            holder.tvMessage.setVisibility(View.VISIBLE);
        } else {
            holder.ryMessage.setVisibility(View.VISIBLE);
            holder.tvMessage.setVisibility(View.GONE);
        }
        // Unlike the provider that shares this layout, this one sets the confirmation text on
        // every bind, whichever branch ran; for the receiver it is simply hidden.
        holder.tvMessage.setText("已将简历转发给企业");
        // getName fills the name line and getRealName goes into the headhunter sentence below, so
        // the two getters are not interchangeable.
        holder.tvRealName.setText(headhunterForwardsResumeMessage.getName());
        holder.tvBase.setText(headhunterForwardsResumeMessage.getBase());
        holder.tvJobName.setText(headhunterForwardsResumeMessage.getrName());
        holder.tvCompanyName.setText(headhunterForwardsResumeMessage.getCompanyName());
        // Fills the headhunter line that the other provider sharing this layout hides.
        holder.tvHeadhunting.setText("本职位指定 猎头-" + headhunterForwardsResumeMessage.getRealName() + " 帮您招聘");
        GlideUtils.setImageUserHead(holder.userHead.getContext(), holder.userHead, headhunterForwardsResumeMessage.getUserHead());
        // Replaced on every bind, so the route carries the current message's getCvUuid as uuid and
        // getHid as hid.
        holder.ryMessage.setOnClickListener(v -> {
            ARouter.getInstance().build("/module_home/JobWantedNewPerson").withString("uuid", headhunterForwardsResumeMessage.getCvUuid()).withString("hid", headhunterForwardsResumeMessage.getHid()).navigation();
        });
    }

    @Override
    public Spannable getContentSummary(HeadhunterForwardsResumeMessage headhunterForwardsResumeMessage) {
        // The preview is constant and independent of the message fields.
        return new SpannableString("[向企业投递了简历]");
    }

    @Override
    public void onItemClick(View view, int i, HeadhunterForwardsResumeMessage headhunterForwardsResumeMessage, UIMessage uiMessage) {
        //不使用
    }

    /**
     * Caches the views looked up in initView; each bind reads them from the view's tag.
     */
    private static class ViewHolder {
        RelativeLayout ryRealName;
        TextView tvRealName;
        SimpleRatingBar startView;
        TextView tvBase;
        TextView tvJobName;
        TextView tvCompanyName;
        TextView tvHeadhunting;
        RoundAngleImageView userHead;
        RelativeLayout ryMessage;
        TextView tvMessage;

    }

    /**
     * Fills every holder field from the shared layout when the view is created. The ids must match
     * that layout, or bindView will reach a null view.
     */
    private void initView(ViewHolder holder, View view) {
        holder.ryMessage = view.findViewById(R.id.ry_message);
        holder.ryRealName = view.findViewById(R.id.ry_real_name);
        holder.tvRealName = view.findViewById(R.id.tv_real_name);
        holder.startView = view.findViewById(R.id.start_view);
        holder.tvBase = view.findViewById(R.id.tv_base);
        holder.tvJobName = view.findViewById(R.id.tv_job_name);
        holder.tvCompanyName = view.findViewById(R.id.tv_company_name);
        holder.tvHeadhunting = view.findViewById(R.id.tv_headhunting);
        holder.userHead = view.findViewById(R.id.user_head);
        holder.tvMessage = view.findViewById(R.id.tv_message);
        // Set only here; bindView never touches the rating bar.
        holder.startView.setEnabled(false);
    }

}
