/*
 * Binds wealth gold entries into rows with a description, a time and a signed amount. An engel
 * status of "1" marks income, shown with a "+" sign and its own title color. Any other status is
 * treated as an expense, shown with a "-" sign and a different title color.
 */
package com.peltaren.wealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.WealthGoldAndWaterEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.wealth.R;

public class WealthRecordAdapter extends AppAdapter<WealthGoldAndWaterEntry> {
    public WealthRecordAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WealthRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WealthRecordAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvMoney;

        private ViewHolder() {
            super(R.layout.item_wealth_record);
            tvTitle = findViewById(R.id.tv_title);
            tvTime = findViewById(R.id.tv_time);
            tvMoney = findViewById(R.id.tv_money);

        }

        @Override
        public void onBindView(int position) {
            WealthGoldAndWaterEntry entry = getItem(position);
            tvTitle.setText(entry.getRepresent());
            // Both branches set the title color, so a recycled row never keeps the color of the
            // entry it showed before. For example, an amount of 20 shows "+20" when the status is
            // "1" and "-20" for any other status.
            if ("1".equals(entry.getEngelStatus())) {
                //收入
                tvTitle.setTextColor(Color.parseColor("#FCAA06"));
                tvMoney.setText("+" + entry.getAmount());
            } else {
                //支出
                tvTitle.setTextColor(Color.parseColor("#FF354C"));
                tvMoney.setText("-" + entry.getAmount());
            }

            tvTime.setText(entry.getCreateTime());


        }

    }

}
