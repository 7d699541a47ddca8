/*
 * Binds each WealthGoldAndWaterEntry to a withdrawal record row. onBindView maps the entry's way
 * and state codes to fixed Chinese labels, shows the amount with a leading minus sign, and passes
 * row taps by position to the listener set through setOnItemsClickListener.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.WealthGoldAndWaterEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.my.R;

/**
 * Withdrawal records: where the money went, when, the amount taken out and the review state.
 */
public class WithdrawalRecordAdapter extends AppAdapter<WealthGoldAndWaterEntry> {

    private OnItemsClickListener onItemsClickListener;

    public WithdrawalRecordAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout, so the view type is ignored and each call creates a new
        // holder.
        return new ViewHolder();
    }

    /**
     * Must be set before the first tap; the click does not check for null.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvMoney;
        private TextView tvStatus;

        private ViewHolder() {
            super(R.layout.item_withdrawal_record);
            tvTitle = findViewById(R.id.tv_title);
            tvTime = findViewById(R.id.tv_time);
            tvMoney = findViewById(R.id.tv_money);
            tvStatus = findViewById(R.id.tv_status);
        }

        @Override
        public void onBindView(int position) {
            WealthGoldAndWaterEntry entry = getItem(position);
            // Way "1" is Alipay; any other value is WeChat, as on the details screen.
            tvTitle.setText("1".equals(entry.getWay()) ? "提现到支付宝" : "提现到微信");
            tvTime.setText(entry.getCreateTime());
            // The minus sign is put in front of the amount's string form, so 50.00 shows as
            // -50.00; no formatting or rounding is done here.
            tvMoney.setText("-" + entry.getAmount());
            // State 0 under review, 1 done, 2 failed; any other state shows no label.
            switch (entry.getState()) {
                case 0:
                    tvStatus.setText("审核中");
                    break;
                case 1:
                    tvStatus.setText("提现成功");
                    break;
                case 2:
                    tvStatus.setText("提现失败");
                    break;
                default:
                    // Clearing the text matters because holders are reused; without it, a recycled
                    // row would keep the previous record's label.
                    tvStatus.setText("");
                    break;
            }
            // The listener receives only the position bound here, not the entry, and looks the
            // record up itself.
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
        }
    }
}
