/*
 * Binds each JobRecruitDetailsResp into an item_child_entry_manager row: the job name, received
 * time, CV name and avatar are filled in, and the state string then chooses the status text and
 * which of the two action buttons show. Taps go to two listeners set from outside. A tap on the
 * whole row goes to onItemsClickListener. A tap on either button goes to onEntryDataClickListener,
 * which is told to evaluate or to open data or a QR code depending on the button's current label.
 * Both listeners must be set before any row is tapped, since the click lambdas call them directly.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.my.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 报名管理 的 adapter
 */
public final class EntryManagerAdapter extends AppAdapter<JobRecruitDetailsResp> {
    /**
     * Receives the adapter position when anywhere on the row is tapped; it is set through
     * setOnItemsClickListener or assigned directly.
     */
    public OnItemsClickListener onItemsClickListener;
    private OnEntryDataClickListener onEntryDataClickListener;

    public EntryManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call builds a new holder, and the holder inflates its own layout in its
        // constructor.
        return new EntryManagerAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener=onItemsClickListener;
    }


    /**
     * Looks up the row's views once, when it is created, so that each bind only writes text,
     * visibility and listeners.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_job_name;
        TextView tv_time;
        TextView tv_cv_name;
        TextView tv_look_data;
        TextView tv_show_qr_code;
        TextView tv_status;

        CircleImageView userHead;

        private ViewHolder() {
            super(R.layout.item_child_entry_manager);
            tv_job_name = findViewById(R.id.tv_job_name);
            tv_time = findViewById(R.id.tv_time);
            tv_cv_name = findViewById(R.id.tv_cv_name);
            tv_look_data = findViewById(R.id.tv_look_data);
            tv_show_qr_code = findViewById(R.id.tv_show_qr_code);
            tv_status = findViewById(R.id.tv_status);
            userHead = findViewById(R.id.user_head);
        }

        @Override
        public void onBindView(int position) {
            JobRecruitDetailsResp jobRecruitDetailsResp = getItem(position);
            tv_job_name.setText(jobRecruitDetailsResp.getWorkName());
            tv_time.setText(jobRecruitDetailsResp.getReceivingTime());
            tv_cv_name.setText(jobRecruitDetailsResp.getCvName());
            GlideUtils.setImageUserHead(getContext(),userHead,jobRecruitDetailsResp.getHeadPortrait());
            // Holders are reused, so each case sets visibility explicitly. A state other than
            // "10", "5", "6" or "7" leaves the buttons and status text as the previous row bound
            // to this holder left them.
            switch (jobRecruitDetailsResp.getState()) {
                case "10":
                    tv_look_data.setVisibility(View.GONE);
                    tv_show_qr_code.setVisibility(View.GONE);
                    tv_status.setText("待反馈");
                    break;
                case "5": //拒绝入职 已拒绝
                    tv_status.setText("拒绝入职");
                    tv_look_data.setVisibility(View.GONE);
                    tv_show_qr_code.setVisibility(View.GONE);
                    // The label is set while the button is hidden; state "6" resets it when it
                    // shows the button again.
                    tv_show_qr_code.setText("去评价");
                    break;
                case "6": //同意入职 进行中
                    tv_status.setText("同意入职");
                    tv_look_data.setVisibility(View.VISIBLE);
                    tv_show_qr_code.setVisibility(View.VISIBLE);
                    tv_show_qr_code.setText("入职二维码");
                    break;
                case "7": //去评论 已完成
                    tv_status.setText("已入职");
                    tv_look_data.setVisibility(View.GONE);
                    tv_show_qr_code.setVisibility(View.GONE);
                    tv_show_qr_code.setText("去评价");
                    break;
            }

            // The position is captured when the row is bound. The listeners are replaced on every
            // bind, so a recycled holder reports its current item.
            itemView.setOnClickListener(view -> onItemsClickListener.onClick(position));
            tv_look_data.setOnClickListener(view -> {
                // This code never sets tv_look_data's text, so the choice rests on the label in
                // the layout. In state 6, the only state that shows this button, a tap goes to
                // onEntryData unless that label is 去评价.
                if ("去评价".equals(tv_look_data.getText().toString().trim())) {
                    onEntryDataClickListener.onToEvaluate(position);
                } else {
                    onEntryDataClickListener.onEntryData(position);
                }

            });
            tv_show_qr_code.setOnClickListener(view -> {
                // In state 6 the label is 入职二维码, so a tap calls showQrCode. States 5 and 7 set 去评价
                // but hide the button, so onToEvaluate is reached only through that label while
                // the button is visible.
                if ("去评价".equals(tv_show_qr_code.getText().toString().trim())) {
                    onEntryDataClickListener.onToEvaluate(position);
                } else {
                    onEntryDataClickListener.showQrCode(position);
                }
            });
        }
    }


    /**
     * Every callback gets the adapter position of the tapped row.
     */
    public interface OnEntryDataClickListener {
        void onToEvaluate(int position);

        void onEntryData(int position);

        void showQrCode(int position);
    }

    public void setOnEntryDataClickListener(OnEntryDataClickListener onEntryDataClickListener) {
        this.onEntryDataClickListener = onEntryDataClickListener;
    }

    /**
     * Only delegates to the superclass, so the child-click behaviour stays as AppAdapter defines
     * it.
     */
    @Override
    public void setOnChildClickListener(int id, OnChildClickListener listener) {
        super.setOnChildClickListener(id, listener);
    }
}
