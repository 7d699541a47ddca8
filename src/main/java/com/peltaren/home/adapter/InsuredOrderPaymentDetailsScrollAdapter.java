/*
 * Lists plain strings as scrolling payment-detail cells. Each string goes into the single TextView
 * of item_insured_order_payment_details_title, the same layout
 * InsuredOrderPaymentDetailsTitleAdapter uses, with no extra styling.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public class InsuredOrderPaymentDetailsScrollAdapter extends AppAdapter<String> {

    public InsuredOrderPaymentDetailsScrollAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InsuredOrderPaymentDetailsScrollAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsuredOrderPaymentDetailsScrollAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Java runs field initializers after the super constructor returns, so the layout is
         * already inflated when this lookup runs.
         */
        private TextView tvTitle = findViewById(R.id.tv_right_scroll);

        private ViewHolder() {
            super(R.layout.item_insured_order_payment_details_title);
        }

        @Override
        public void onBindView(int position) {
            // The item string is shown exactly as given.
            tvTitle.setText(getItem(position));
        }
    }
}
