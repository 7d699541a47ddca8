/*
 * Binds order-receiving records into rows of item_order_receiving_record. Each row shows the job
 * name, salary, company name and logo, location, company nature, scale and industry, the reward,
 * the remaining time and a processing state. A tap anywhere on the row reports its adapter
 * position to the listener from setOnItemsClickListener, which is read only when the tap happens.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.OrderReceivingRecordEntry;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;

public final class OrderReceivingRecordAdapter extends AppAdapter<OrderReceivingRecordEntry> {

    // 点击事件
    private OnItemsClickListener onItemsClickListener;

    public OrderReceivingRecordAdapter(Context context) {
        super(context);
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
        private TextView tvOfferAReward;
        private TagFlowLayout tagFlowLayout;
        private TextView tvAddress;
        private RoundAngleImageView imgCompanyLogo;
        private TextView tvCompanyName;
        private SimpleRatingBar startView;
        private TextView tvDesc;
        private TextView tvSyTime;
        private TextView tvStatus;

        private ViewHolder() {
            super(R.layout.item_order_receiving_record);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // The listener field is read when the tap happens, so a listener set after this bind
            // still receives the tap.
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
            OrderReceivingRecordEntry item = getItem(position);
            tvJobName.setText(item.getWorkName());
            // This salary text is replaced again at the end of the bind by the 1千以下 rule, and only
            // that later value shows.
            tvSalary.setText(item.getSalary());
            tvCompanyName.setText(item.getOutsideName());
            // For example, city 杭州 and area 西湖区 show as 杭州·西湖区.
            tvAddress.setText(item.getCity() + "·" + item.getArea());
            // A missing industry value shows as empty, and every comma in it becomes a middle dot, so
            // "IT,互联网" shows as IT·互联网.
            tvDesc.setText(item.getCompanyNature() + "丨" + item.getCompanyScale() + "丨" + (item.getConpanyIndustry() == null ? "" : item.getConpanyIndustry().replace(",", "·")));
            GlideUtils.setImageUrl(getContext(), imgCompanyLogo, item.getLogo());
            // For example, a wealthGold of 500 shows as 悬赏金：500.
            tvOfferAReward.setText("悬赏金：" + item.getWealthGold());
            // DrawableUtils puts transparent_bg as the right-hand drawable of the reward text.
            DrawableUtils.setDrawableRight(getContext(), tvOfferAReward, R.drawable.transparent_bg);
            // A limit time of exactly "-1" means there is no limit and shows as 不限. Any other
            // value is shown as it is after the prefix.
            if ("-1".equals(item.getLimitTime())) {
                tvSyTime.setText("剩余时间:不限");
            } else {
                tvSyTime.setText("剩余时间:" + item.getLimitTime());
            }
            // States other than 1 to 3 leave tvStatus untouched, so a recycled row keeps its
            // earlier label.
            switch (item.getState()) {
                case 1:
                    tvStatus.setText("未处理");
                    break;
                case 2:
                    tvStatus.setText("处理中");
                    break;
                case 3:
                    tvStatus.setText("已完成");
                    break;
            }
            // A salary containing 1千以下 keeps the part before "-" plus any part after "·".
            // For example "1千以下-2千·13薪" becomes "1千以下·13薪".
            if (item.getSalary().contains("1千以下")) {
                String[] salary = item.getSalary().split("-");
                String[] dotSplit = item.getSalary().split("·");
                // Without a "·", only the part before "-" remains, so "1千以下-2千" shows as 1千以下.
                tvSalary.setText(dotSplit.length > 1 ? salary[0] + "·" + dotSplit[1] : salary[0]);
            } else {
                tvSalary.setText(item.getSalary());
            }
        }

        private void initView() {
            tvJobName = findViewById(R.id.tv_job_name);
            tvSalary = findViewById(R.id.tv_salary);
            tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
            tagFlowLayout = findViewById(R.id.tag_flow_layout);
            tvAddress = findViewById(R.id.tv_address);
            imgCompanyLogo = findViewById(R.id.img_company_logo);
            tvCompanyName = findViewById(R.id.tv_company_name);
            startView = findViewById(R.id.start_view);
            tvDesc = findViewById(R.id.tv_desc);
            tvSyTime = findViewById(R.id.tv_sy_time);
            tvStatus = findViewById(R.id.tv_status);
            // setEnabled(false) is applied once when the holder is built, not on each bind.
            startView.setEnabled(false);
        }
    }
}
