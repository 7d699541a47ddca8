/*
 * Renders a resume-delivery chat message from the IM kit as a centred item with no portrait.
 * newView inflates the layout once and caches its children in a ViewHolder kept as the view's tag.
 * bindView reads that holder back for each message shown in the view. It picks which part is
 * visible by message direction, fills the card from the message fields and attaches a click route
 * to the resume screen. getContentSummary gives a fixed preview, and onItemClick is left empty
 * because the card carries its own listener.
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
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.messsage.ForwardResumeToHeadhunterMessage;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 向猎头投递简历
 */
@ProviderTag(messageContent = ForwardResumeToHeadhunterMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showWarning = false, showSummaryWithName = false)
public class ForwardResumeToHeadhunterProvider extends IContainerItemProvider.MessageProvider<ForwardResumeToHeadhunterMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // HeadhunterForwardsResumeProvider inflates the same layout, so the ids looked up in
        // initView must stay valid for both providers.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_headhunting_delivered, null);
        ViewHolder holder = new ViewHolder();
        initView(holder, view);
        // bindView casts this tag back to ViewHolder, so every view it receives must have been
        // created here.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, ForwardResumeToHeadhunterMessage forwardResumeToHeadhunterMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        //无用
        holder.tvHeadhunting.setVisibility(View.INVISIBLE);
        // The sender sees only a one-line confirmation and the receiver sees the clickable card.
        // Both visibilities are set on every call because a reused item view may still hold the
        // other direction's state.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.ryMessage.setVisibility(View.GONE);
            holder.tvMessage.setVisibility(View.VISIBLE);
            holder.tvMessage.setText("已将简历投递给了猎头");
        } else {
            holder.ryMessage.setVisibility(View.VISIBLE);
            holder.tvMessage.setVisibility(View.GONE);
        }
        // The card fields are filled in both directions, even when the card is hidden, so a reused
        // view never keeps an earlier message's text.
        holder.tvRealName.setText(forwardResumeToHeadhunterMessage.getRealName());
        holder.tvBase.setText(forwardResumeToHeadhunterMessage.getBase());
        holder.tvJobName.setText(forwardResumeToHeadhunterMessage.getrName());
        holder.tvCompanyName.setText(forwardResumeToHeadhunterMessage.getCompanyName());
        GlideUtils.setImageUserHead(holder.userHead.getContext(), holder.userHead, forwardResumeToHeadhunterMessage.getUserHead());
        // A new listener replaces the old one on every bind, so a reused view navigates with the
        // current message's identifier.
        holder.ryMessage.setOnClickListener(v -> {
            String loginType = HawkUtil.getInstance().getSaveData("loginType");
            // Opens the route with type fixed to "1" and the message's getHruuid value as uuid.
            ARouter.getInstance().build("/module_headhunt/ResumeNotForwarded").withString("type", "1").withString("uuid", forwardResumeToHeadhunterMessage.getHruuid()).navigation();
        });
    }

    @Override
    public Spannable getContentSummary(ForwardResumeToHeadhunterMessage forwardResumeToHeadhunterMessage) {
        // The preview is constant and ignores the message fields.
        return new SpannableString("[向猎头投递了简历]");
    }

    @Override
    public void onItemClick(View view, int i, ForwardResumeToHeadhunterMessage forwardResumeToHeadhunterMessage, UIMessage uiMessage) {
        //不使用
    }

    /**
     * Holds the child views found once in initView, so binding a reused view needs no further
     * lookups.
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
     * Runs before the holder is stored as the tag. An id missing from the layout would leave its
     * field null, and bindView would then throw when it uses that field.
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
        // Set once when the view is created; bindView never changes the rating bar.
        holder.startView.setEnabled(false);
    }
}
