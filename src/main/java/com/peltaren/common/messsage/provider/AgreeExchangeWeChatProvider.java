/*
 * Renders the centered chat card for an accepted WeChat exchange. newView inflates the layout and
 * stores its child views in a ViewHolder set as the view's tag. bindView reads that holder back
 * and picks the content by message direction. For a message this side sent, it shows a fixed
 * notice line. For a received one, it shows the avatar, the name and the WeChat number, plus a
 * button that copies the number and opens WeChat.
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

import androidx.appcompat.widget.AppCompatButton;

import com.peltaren.common.R;
import com.peltaren.common.manager.OtherApplicationsStartManager;
import com.peltaren.common.messsage.AgreeChangeWeChatMessage;
import com.peltaren.common.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = AgreeChangeWeChatMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false, showWarning = false)
public class AgreeExchangeWeChatProvider extends IContainerItemProvider.MessageProvider<AgreeChangeWeChatMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with no parent, so the list container supplies layout params when it attaches
        // the view.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_agree_change_wechat, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvRealName = view.findViewById(R.id.tv_real_name);
        viewHolder.tvWeChatNumber = view.findViewById(R.id.tv_we_chat_number);
        viewHolder.btnOpenWeChat = view.findViewById(R.id.btn_open_we_chat);
        viewHolder.userHead = view.findViewById(R.id.user_head);
        viewHolder.tvMessage = view.findViewById(R.id.tv_message);
        viewHolder.llResponse = view.findViewById(R.id.ll_response);
        // bindView relies on this tag; a view not made by newView would fail the cast there.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View v, int i, AgreeChangeWeChatMessage agreeChangeWeChatMessage, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Visibility is set on both branches because recycled views can arrive with the other
        // direction's layout still showing.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.tvMessage.setVisibility(View.VISIBLE);
            viewHolder.llResponse.setVisibility(View.GONE);
            viewHolder.tvMessage.setText("对方已同意你的请求");
        } else {
            viewHolder.tvMessage.setVisibility(View.GONE);
            viewHolder.llResponse.setVisibility(View.VISIBLE);
            GlideUtils.setImageUrl(v.getContext(), viewHolder.userHead, agreeChangeWeChatMessage.getHeadPortrait());
            // Example: realName "Li" gives "Li的微信号".
            viewHolder.tvRealName.setText(agreeChangeWeChatMessage.getRealName() + "的微信号");
            viewHolder.tvWeChatNumber.setText(agreeChangeWeChatMessage.getWeChatNo());
            // The listener is replaced on every bind, so it always captures the current message's
            // number, not one from a recycled row.
            viewHolder.btnOpenWeChat.setOnClickListener(view -> {
                // The number is copied before WeChat is launched, so it is already on the
                // clipboard when WeChat opens.
                OtherApplicationsStartManager.getInstance(viewHolder.btnOpenWeChat.getContext()).copyContent(agreeChangeWeChatMessage.getWeChatNo());
                OtherApplicationsStartManager.getInstance(viewHolder.btnOpenWeChat.getContext()).startUpWeChat();
            });
        }

    }

    @Override
    public Spannable getContentSummary(AgreeChangeWeChatMessage agreeChangeWeChatMessage) {
        // A fixed summary, whatever the message fields hold.
        return new SpannableString("[对方已同意你的请求]");
    }

    @Override
    public void onItemClick(View view, int i, AgreeChangeWeChatMessage agreeChangeWeChatMessage, UIMessage message) {

    }

    private static class ViewHolder {
        TextView tvRealName;
        TextView tvWeChatNumber;
        AppCompatButton btnOpenWeChat;
        CircleImageView userHead;
        TextView tvMessage;
        LinearLayout llResponse;
    }
}
