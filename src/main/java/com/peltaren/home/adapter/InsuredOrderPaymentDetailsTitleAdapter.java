/*
 * Lists the row titles of the payment-detail table as plain strings in
 * item_insured_order_payment_details_title, the layout the scroll adapter also uses. It differs
 * from that adapter only in typeface: the row titled "总计" is drawn bold and every other row
 * normal.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public class InsuredOrderPaymentDetailsTitleAdapter extends AppAdapter<String> {

    public InsuredOrderPaymentDetailsTitleAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InsuredOrderPaymentDetailsTitleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsuredOrderPaymentDetailsTitleAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Initialised after the super constructor has inflated the layout, so the view exists when
         * the lookup runs.
         */
        private TextView tvTitle = findViewById(R.id.tv_right_scroll);

        private ViewHolder() {
            super(R.layout.item_insured_order_payment_details_title);
        }

        @Override
        public void onBindView(int position) {
            // The comparison is exact and case-sensitive. Setting NORMAL in the other branch
            // matters because a holder that once showed "总计" is reused for other rows and would
            // otherwise stay bold.
            if ("总计".equals(getItem(position))) {
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            tvTitle.setText(getItem(position));
        }
    }
}
