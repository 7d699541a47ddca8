/*
 * Renders a WeChat exchange request. The sender sees a fixed line saying the request was sent, and
 * the receiver sees the request panel with agree and refuse actions. Agree sends a map with
 * headPortrait, weChatNo and realName entries through SendMessageManager.sendWeChat. Refuse sends
 * a tips map of type "1" with the text "微信交换" through sendTipsMsg. Both go to the conversation's
 * target id.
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
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.messsage.ExchangeWeChatMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

@ProviderTag(messageContent = ExchangeWeChatMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false, showWarning = false)
public class ExchangeWeChatProvider extends IContainerItemProvider.MessageProvider<ExchangeWeChatMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_exchange_wechat, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.message = view.findViewById(R.id.ll_message);
        viewHolder.tvRefuse = view.findViewById(R.id.tv_refuse);
        viewHolder.tvAgree = view.findViewById(R.id.tv_agree);
        viewHolder.llRequest = view.findViewById(R.id.ll_request);
        viewHolder.tvMessage = view.findViewById(R.id.tv_message);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View v, int i, ExchangeWeChatMessage exchangeWeChatMessage, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Visibility is set on both branches so recycled rows don't keep the other direction's
        // layout.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.tvMessage.setVisibility(View.VISIBLE);
            viewHolder.llRequest.setVisibility(View.GONE);
            viewHolder.tvMessage.setText("微信交换请求已发送");
        } else {
            viewHolder.tvMessage.setVisibility(View.GONE);
            viewHolder.llRequest.setVisibility(View.VISIBLE);
        }

        // Both listeners are attached whichever the direction; what the sender can reach depends
        // on the layout hiding llRequest.
        viewHolder.tvAgree.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            map.put("headPortrait", "https://images.example/avatar/sample_user.jpg");
            map.put("weChatNo", "10000000000");
            map.put("realName", "示例用户");
            // getTargetId is the conversation peer, so the reply goes back into the same chat.
            SendMessageManager.sendWeChat(map, message.getTargetId());
        });
        viewHolder.tvRefuse.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            // Type "1" is the value AgreeItemProvider renders as a refusal, with "微信交换" placed
            // between its fixed prefix and suffix.
            map.put("type", "1");
            map.put("message", "微信交换");
            SendMessageManager.sendTipsMsg(map, message.getTargetId());
        });
    }

    @Override
    public Spannable getContentSummary(ExchangeWeChatMessage exchangeWeChatMessage) {
        // A fixed summary, whatever the message fields hold.
        return new SpannableString("[对方请求与你交换微信]");
    }

    @Override
    public void onItemClick(View view, int i, ExchangeWeChatMessage exchangeWeChatMessage, UIMessage message) {

    }

    private static class ViewHolder {
        RelativeLayout message;
        TextView tvRefuse;
        TextView tvAgree;
        LinearLayout llRequest;
        TextView tvMessage;
    }
}
