/*
 * Shows a user's job intentions, one card per JobIntentionResp: the position, the industries and a
 * salary-and-city line. Commas in the industry list are replaced by the "丨" divider. Tapping a
 * card reports its position through an OnItemsClickListener.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.JobIntentionResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

public final class JobIntentionTwoAdapter extends AppAdapter<JobIntentionResp> {

    /**
     * Public and also settable through setOnItemsClickListener. The listener is read when the tap
     * happens.
     */
    public OnItemsClickListener onItemsClickListener;

    public JobIntentionTwoAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public JobIntentionTwoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JobIntentionTwoAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * These initialisers run after the super constructor inflates item_job_intention_two.
         */
        private TextView tvPosition = findViewById(R.id.tv_position);
        private TextView tvMoneyOrCity = findViewById(R.id.tv_money_or_city);
        private TextView tvIndustry = findViewById(R.id.tv_industry);

        private ViewHolder() {
            super(R.layout.item_job_intention_two);
        }

        @Override
        public void onBindView(final int position) {
            JobIntentionResp item = getItem(position);
            tvPosition.setText(item.getCvPosition());

            // Example: "IT,金融" becomes "IT丨金融". A value without a comma is shown as is.
            if (item.getCvIndustry().contains(",")) {
                tvIndustry.setText(item.getCvIndustry().replace(",", "丨"));
            } else {
                tvIndustry.setText(item.getCvIndustry());
            }

            // Concatenation turns a null salary or city into the text "null".
            tvMoneyOrCity.setText(item.getCvSalary() + "丨" + item.getCity());

            // The whole card is the tap target.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
