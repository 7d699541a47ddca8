/*
 * Renders the headhunting cooperation invitation card. A message this side sent shows a fixed
 * confirmation line. A received one shows the post, the headcount and the company name. Tapping
 * the received card builds a MissedOrdersEntry from the message's ids and posts
 * HeadhuntingOrderInvitationApi. It opens the details screen only when the response carries data;
 * otherwise it shows a toast saying the task has ended.
 */
package com.peltaren.common.messsage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.myapi.headhunt.HeadhuntingOrderInvitationApi;
import com.peltaren.common.R;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.messsage.CooperationInvitationMessage;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.toast.ToastUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CooperationInvitationMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false, showWarning = false)
public class CooperationInvitationProvider extends IContainerItemProvider.MessageProvider<CooperationInvitationMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_cooperation_invitation, null);

        ViewHolder holder = new ViewHolder();
        holder.tv_post = view.findViewById(R.id.tv_post);
        holder.tv_people_count = view.findViewById(R.id.tv_people_count);
        holder.tv_message = view.findViewById(R.id.tv_message);
        holder.llMessage = view.findViewById(R.id.ll_message);
        holder.tv_company_name = view.findViewById(R.id.tv_company_name);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, CooperationInvitationMessage message, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.llMessage.setVisibility(View.GONE);
            holder.tv_message.setVisibility(View.VISIBLE);
            holder.tv_message.setText("已发送合作邀请给猎头");
        } else {
            holder.llMessage.setVisibility(View.VISIBLE);
            holder.tv_message.setVisibility(View.GONE);
        }
        // These fields are written on both branches, so a recycled view never keeps another
        // message's data hidden inside the card.
        holder.tv_post.setText("招聘岗位：" + message.getPost());
        // Example: peopleCount 3 displays "招聘人数：3人".
        holder.tv_people_count.setText("招聘人数：" + message.getPeopleCount() + "人");
        holder.tv_company_name.setText(message.getCompanyName());
        // The listener sits on llMessage, which is GONE for sent messages, so only received
        // invitations can be tapped.
        holder.llMessage.setOnClickListener(v -> {
            MissedOrdersEntry entry = new MissedOrdersEntry();
            entry.setRid(message.getPostId());
            entry.setCompanyId(message.getCompanyId());
            entry.setHeadhuntingId(message.getHid());
            // rid and headhuntingId come from the entry just filled, so the query and the later
            // navigation use the same ids.
            query(holder.llMessage.getContext(), entry.getRid(), entry.getHeadhuntingId(), entry);
        });
    }

    private void query(Context context, String rid, String headhuntingId, MissedOrdersEntry entry) {
        // The item's context is cast to both LifecycleOwner and OnHttpListener, so the hosting
        // screen must implement both interfaces or the tap throws ClassCastException.
        EasyHttp.post((LifecycleOwner) context)
                .api(new HeadhuntingOrderInvitationApi().setRid(rid).setParam(headhuntingId))
                .request(new HttpCallback<HttpData<MissedOrdersEntry>>((OnHttpListener) context) {
                    @Override
                    public void onSucceed(HttpData<MissedOrdersEntry> data) {
                        MissedOrdersEntry missedOrdersEntry = data.getData();
                        // A null payload is taken to mean the task is no longer active, so the
                        // user gets a toast instead of the details screen.
                        if (missedOrdersEntry != null) {
                            // The server response is used only as a presence check; the details
                            // screen receives the entry built locally from the message.
                            ARouter.getInstance().build("/module_headhunt/CooperationInvitationDetails").withSerializable("entry", entry).navigation();
                        } else {
                            ToastUtils.show("猎头任务已终止");
                        }
                    }
                });
    }

    @Override
    public Spannable getContentSummary(CooperationInvitationMessage cooperationInvitationMessage) {
        return new SpannableString("[发来了猎头合作邀请]");
    }

    @Override
    public void onItemClick(View view, int i, CooperationInvitationMessage cooperationInvitationMessage, UIMessage message) {

    }

    private static class ViewHolder {
        TextView tv_post;
        TextView tv_people_count;
        TextView tv_message;
        ShapeLinearLayout llMessage;
        TextView tv_company_name;
    }
}
