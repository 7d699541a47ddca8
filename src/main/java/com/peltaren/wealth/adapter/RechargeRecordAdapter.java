/*
 * Binds recharge records into list rows and reports row taps by position. Each row shows a payment
 * icon and a label chosen from the pay type, the creation time, and the amount shown as a wealth
 * gold credit. Taps go to the listener stored by setOnItemsClickListener, which
 * RechargeRecordActivity uses to open the detail screen.
 */
package com.peltaren.wealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.RechargeRecordResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.wealth.R;

public final class RechargeRecordAdapter extends AppAdapter<RechargeRecordResp> {

    /**
     * Set by setOnItemsClickListener and read on every row tap.
     */
    private OnItemsClickListener onItemsClickListener;

    public RechargeRecordAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RechargeRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeRecordAdapter.ViewHolder();
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView imgPayIcon;
        private TextView tvRechargeType;
        private TextView tvTime;
        private TextView tvMoney;

        private ViewHolder() {
            super(R.layout.item_recharge_record);
            imgPayIcon = findViewById(R.id.img_pay_icon);
            tvRechargeType = findViewById(R.id.tv_recharge_type);
            tvTime = findViewById(R.id.tv_time);
            tvMoney = findViewById(R.id.tv_money);

        }

        @Override
        public void onBindView(int position) {
            RechargeRecordResp resp = getItem(position);
            // Both branches set the icon and the label, so a recycled row never keeps the previous
            // record's pay type.
            if ("1".equals(resp.getPayType())) {
                //支付宝
                imgPayIcon.setImageResource(R.mipmap.icon_big_alipay);
                tvRechargeType.setText("支付宝充值");
            } else {
                //微信
                imgPayIcon.setImageResource(R.mipmap.icon_big_wechat_pay);
                tvRechargeType.setText("微信充值");
            }

            tvTime.setText(resp.getCreateTime());
            // For example, an amount of 50 shows as "财富金：+50".
            tvMoney.setText("财富金：+"+resp.getMoney());

            // The listener is attached on each bind, so a click reports the position of the record
            // the row currently shows.
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
        }
    }

    /**
     * Stores the tap callback that each bound row calls with its position.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener=onItemsClickListener;
    }
}
