/*
 * Binds each MissedOrdersEntry into the item_cooperation_record layout and reports row taps
 * through an optional OnItemsClickListener that receives the row's position. The status text is
 * the only thing that varies between lists: the public constructor uses 未接单, and subclasses pass
 * their own through the protected constructor. The same status is written into every row whatever
 * the item holds. The listener may be set before or after rows are bound, because each tap reads
 * the field only when it happens.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;

/**
 * Cooperation orders not yet taken by a headhunter: job, salary, city, company, reward and time
 * left. The in-cooperation and completed lists show the same rows with their own status text.
 */
public class CooperationRecordMissedOrdersAdapter extends AppAdapter<MissedOrdersEntry> {

    // 点击事件
    private OnItemsClickListener onItemsClickListener;
    /**
     * Fixed at construction and shown unchanged in every row, so one adapter instance always shows
     * one status.
     */
    private final String status;

    public CooperationRecordMissedOrdersAdapter(Context context) {
        this(context, "未接单");
    }

    /**
     * Protected, so only subclasses choose the status; outside callers always get 未接单.
     */
    protected CooperationRecordMissedOrdersAdapter(Context context, String status) {
        super(context);
        this.status = status;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * 点击事件
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvJobName;
        private TextView tvSalary;
        private TextView tvAddress;
        private TextView tvOfferAReward;
        private ImageView imgCompanyLogo;
        private TextView tvCompanyName;
        private TextView tvSyTime;
        private TextView tvStatus;

        private ViewHolder() {
            super(R.layout.item_cooperation_record);
            // The views are looked up once per holder and reused on every bind, so onBindView
            // never searches the layout.
            initView();
        }

        @Override
        public void onBindView(int position) {
            MissedOrdersEntry item = getItem(position);
            // The listener field is read at tap time, so one set later still works; the position
            // is the one captured at bind, so a row that moves without being bound again reports
            // its old position.
            itemView.setOnClickListener(v -> {
                if (onItemsClickListener != null) {
                    onItemsClickListener.onClick(position);
                }
            });
            tvJobName.setText(item.getWorkName());
            tvSalary.setText(item.getSalary());
            tvAddress.setText(item.getCity());
            tvCompanyName.setText(item.getCompanyName());
            GlideUtils.setImageUrl(getContext(), imgCompanyLogo, item.getLogo());
            // The bounty is shown as it arrives after the label, with no formatting or unit.
            tvOfferAReward.setText("悬赏金：" + item.getBounty());
            // A limit time of "-1" means no limit, e.g. "7" shows as 剩余时间:7天.
            tvSyTime.setText("-1".equals(item.getLimitTime()) ? "剩余时间:不限" : "剩余时间:" + item.getLimitTime() + "天");
            tvStatus.setText(status);
        }

        private void initView() {
            tvJobName = findViewById(R.id.tv_job_name);
            tvSalary = findViewById(R.id.tv_salary);
            tvAddress = findViewById(R.id.tv_address);
            tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
            imgCompanyLogo = findViewById(R.id.img_company_logo);
            tvCompanyName = findViewById(R.id.tv_company_name);
            tvSyTime = findViewById(R.id.tv_sy_time);
            tvStatus = findViewById(R.id.tv_status);
        }
    }
}
