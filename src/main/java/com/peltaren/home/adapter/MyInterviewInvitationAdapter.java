/*
 * Binds a list of MyInterviewInvitationResp items to item_my_interview_invitation rows. onBindView
 * turns the item's string state code into a status label and decides whether an interview-time
 * line is shown. It then fills the company and job names and a combined reward amount. Row taps
 * pass the bound position to the public onItemsClickListener, which must be set through
 * setOnItemsClickListener before a row is tapped. Tapping the reward text calls showPopupWindow,
 * which opens a dropdown listing the two reward parts separately.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.MyInterviewInvitationResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.base.ListPopup;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.TextViewUtils;
import com.peltaren.home.R;

public final class MyInterviewInvitationAdapter extends AppAdapter<MyInterviewInvitationResp> {

    /**
     * Set by setOnItemsClickListener; the row click lambda reads this field when the tap happens,
     * not at bind time, so a listener set after binding still receives clicks.
     */
    public OnItemsClickListener onItemsClickListener;
    public MyInterviewInvitationAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        /**
         * Field initializers like these run after the super constructor has received the row
         * layout id, so each lookup happens once per holder, not on every bind.
         */
        TextView tv_job_name = findViewById(R.id.tv_job_name);
        TextView tv_data=findViewById(R.id.tv_data);
        TextView tv_job=findViewById(R.id.tv_job);
        TextView tv_money = findViewById(R.id.tv_money);
        TextView tv_offer_a_reward = findViewById(R.id.tv_offer_a_reward);
        TextView tv_desc=findViewById(R.id.tv_desc);
        TextView tv_status=findViewById(R.id.tv_status);

        private ViewHolder() {
            super(R.layout.item_my_interview_invitation);
        }

        @Override
        public void onBindView(int position) {
            MyInterviewInvitationResp item = getItem(position);

            // getState() must not be null, because switching on a null String throws
            // NullPointerException; a code matching no case leaves tv_status and tv_desc as the
            // previous bind left them.
            switch (item.getState()){
                case "2":
                    // Pending: no interview-time line, and this case sets no text color.
                    tv_status.setText("待处理");
                    tv_desc.setVisibility(View.GONE);
                    break;
                case "3":
                   // Accepted; like the "10" case below, it shows the receiving time after the
                   // "面试时间:" (interview time) prefix.
                   tv_status.setText("已接受");
                   tv_desc.setVisibility(View.VISIBLE);
                   tv_desc.setText("面试时间:"+item.getReceivingTime());
                   TextViewUtils.setTextColor(tv_status, Color.parseColor("#767985"));
                    break;
                case "10":
                    tv_status.setText("已面试");
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_desc.setText("面试时间:"+item.getReceivingTime());
                    TextViewUtils.setTextColor(tv_status,Color.parseColor("#767985"));
                    break;
                case "4":
                    tv_status.setText("已拒绝");
                    TextViewUtils.setTextColor(tv_status, Color.parseColor("#767985"));
                    tv_desc.setVisibility(View.GONE);
                    break;
                // States "7" and "8" hide tv_desc, as they show no interview time.
                case "7":
                    tv_status.setText("已入职");
                    TextViewUtils.setTextColor(tv_status, Color.parseColor("#767985"));
                    tv_desc.setVisibility(View.GONE);
                    break;
                case "8":
                    tv_status.setText("不合适");
                    TextViewUtils.setTextColor(tv_status, Color.parseColor("#767985"));
                    tv_desc.setVisibility(View.GONE);
                    break;
            }

            //外部公司名称
            tv_job_name.setText(TextUtils.isEmpty(item.getOutsideName()) ? item.getCompanyName() : item.getOutsideName());
            //职位名称
            tv_job.setText(item.getWorkName());
            // The lambda captures this bind's position, so the listener receives the position the
            // row was bound at.
            itemView.setOnClickListener(view -> onItemsClickListener.onClick(position));
            //悬赏金
            String sum = BigDecimalUtils.add(item.getInterviewM(), item.getRecruitM(),0);
            // The label shows whatever BigDecimalUtils.add returns for the interview and
            // onboarding amounts.
            tv_offer_a_reward.setText("悬赏金:"+sum);
            // Passes the two raw amounts rather than the sum, so the popup shows each part on its
            // own row.
            tv_offer_a_reward.setOnClickListener(view ->showPopupWindow(tv_offer_a_reward,item.getInterviewM(),item.getRecruitM()));
        }
    }

    /**
     * Builds a dropdown anchored under v with two rows, interview reward then onboarding reward;
     * the show, dismiss and selection callbacks have empty bodies, so the popup only displays
     * text.
     */
    private void showPopupWindow(View v,String interviewM, String recruitM) {
        new ListPopup.Builder(getContext())
                .setList("面试悬赏金:"+interviewM,"入职悬赏金:"+recruitM)
                .addOnShowListener(basePopupWindow -> {

                })
                .addOnDismissListener(basePopupWindow -> {

                })
                .setListener((basePopupWindow, position, model) -> {

                })
                .showAsDropDown(v);
    }

    /**
     * Replaces any earlier listener; every row's click handler reads whichever one is stored when
     * the tap occurs.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }
}
