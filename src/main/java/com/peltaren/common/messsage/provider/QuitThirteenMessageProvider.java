/*
 * Shows a resignation-certificate message inside a chat bubble with read state. newView inflates
 * the layout and caches its children in a ViewHolder tag. bindView uses the right-hand bubble for
 * sent messages and the left-hand one for received messages. It writes the company name and routes
 * a tap to the certificate screen with three ids from the message. Both directions show the same
 * content; only the background differs.
 */
package com.peltaren.common.messsage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.common.R;
import com.peltaren.common.messsage.QuitThirteenMessage;
import com.peltaren.widget.view.RoundAngleImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 离职证明
 */
@ProviderTag(messageContent = QuitThirteenMessage.class,showReadState=true)
public class QuitThirteenMessageProvider extends IContainerItemProvider.MessageProvider<QuitThirteenMessage> {

    @Override
    public View newView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_quit, null);
        ViewHolder holder = new ViewHolder();

        holder.companyLogo = view.findViewById(R.id.img_company_logo);
        holder.tvCompanyName = view.findViewById(R.id.tv_company_name);
        holder.ll_message = view.findViewById(R.id.ll_message);
        holder.lyItem = view.findViewById(R.id.ly_item);
        view.setTag(holder);
        return view;
    }


    @Override
    public void bindView(View v, int position, QuitThirteenMessage data, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if ((message.getMessageDirection() == Message.MessageDirection.SEND)) {
            // The background is set in both branches because a reused view may still carry the
            // other direction's bubble.
            holder.ll_message.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            holder.ll_message.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }

        holder.tvCompanyName.setText(data.getCompanyName());
        holder.lyItem.setOnClickListener(view -> {
            // Passes getCuuid, getCvuuid and getRid under the keys cuuid, cvuuid and rid. The
            // listener is replaced on every bind.
            ARouter.getInstance().build("/module_my/LeavingCertificate").withString("cuuid", data.getCuuid()).withString("cvuuid", data.getCvuuid()).withString("rid", data.getRid()).navigation();
        });
    }

    @Override
    public Spannable getContentSummary(QuitThirteenMessage data) {
        // A constant preview, whatever the certificate holds.
        return new SpannableString("[离职证明]");
    }

    @Override
    public void onItemClick(View view, int position, QuitThirteenMessage data, UIMessage message) {
        //不使用
    }

    private static class ViewHolder {
        RoundAngleImageView companyLogo;
        TextView tvCompanyName;
        LinearLayout lyItem;
        FrameLayout ll_message;

    }
}
