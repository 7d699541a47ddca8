/*
 * Renders the card for a delivered résumé. newView caches the card's views in a ViewHolder tag and
 * disables the rating bar. bindView shows the fixed tvMessage text for sent messages and the
 * candidate card for received ones. It fills the card's fields every time, whichever direction.
 * Tapping the card routes to "/module_home/JobWantedNewPerson" with five string extras taken from
 * the message.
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
import com.peltaren.common.messsage.DeliveredMsgMessage;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = DeliveredMsgMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false, showWarning = false)
public class DeliveredMsgProvider extends IContainerItemProvider.MessageProvider<DeliveredMsgMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_delivered, null);

        ViewHolder holder = new ViewHolder();
        holder.userHead = view.findViewById(R.id.user_head);
        holder.ryMessage = view.findViewById(R.id.ry_message);
        holder.tvRealName = view.findViewById(R.id.tv_real_name);
        holder.tvBase = view.findViewById(R.id.tv_base);
        holder.tvJobName = view.findViewById(R.id.tv_job_name);
        holder.tvCompanyName = view.findViewById(R.id.tv_company_name);
        holder.startView = view.findViewById(R.id.start_view);
        holder.tvMessage = view.findViewById(R.id.tv_message);
        // Disabled once at creation, so the rating bar is display-only and recycled rows keep that
        // state.
        holder.startView.setEnabled(false);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, DeliveredMsgMessage message, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Visibility is set on both branches to undo whatever a recycled view last showed.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.ryMessage.setVisibility(View.GONE);
            // tvMessage's text is never set in bindView, so it shows the text the layout defines.
            holder.tvMessage.setVisibility(View.VISIBLE);
        } else {
            holder.ryMessage.setVisibility(View.VISIBLE);
            holder.tvMessage.setVisibility(View.GONE);
        }
        // The card is filled even when it is hidden for sent messages, so a later rebind as
        // received never shows stale data.
        GlideUtils.setImageUserHead(holder.userHead.getContext(), holder.userHead, message.getUserHead());
        holder.tvJobName.setText(message.getJobName());
        holder.tvRealName.setText(message.getRealName());
        holder.tvBase.setText(message.getBasic());
        holder.tvCompanyName.setText(message.getCompanyName());
        // Only ryMessage is clickable, and it is visible only for received messages. The extras
        // are read from the message at tap time through the captured reference.
        holder.ryMessage.setOnClickListener(v -> ARouter.getInstance().build("/module_home/JobWantedNewPerson")
                .withString("uuid", message.getCvUUid())
                .withString("name", message.getWorkName())
                .withString("postId", message.getRecruitUuid())
                .withString("isActive", message.getIsActive())
                .withString("id", message.getId())
                .navigation());
    }

    @Override
    public Spannable getContentSummary(DeliveredMsgMessage deliveredMsgMessage) {
        // A fixed summary, independent of the message fields.
        return new SpannableString("[向企业投递了简历]");
    }

    @Override
    public void onItemClick(View view, int i, DeliveredMsgMessage deliveredMsgMessage, UIMessage message) {

    }

    private static class ViewHolder {
        RoundAngleImageView userHead;
        RelativeLayout ryMessage;
        TextView tvJobName;
        TextView tvRealName;
        TextView tvBase;
        TextView tvCompanyName;
        SimpleRatingBar startView;
        TextView tvMessage;
    }
}
