/*
 * Declares a bank-card list adapter over plain strings. Its holders inflate the card item layout
 * and find the unbind view, but binding leaves every row exactly as the layout defines it and
 * ignores the item string.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.my.R;

import org.jetbrains.annotations.NotNull;

public class BankCardAdapter extends AppAdapter<String> {

    public BankCardAdapter(@NonNull @NotNull Context context) {
        super(context);
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Found once per holder. Nothing in this adapter sets its text or a click listener.
         */
        TextView tvUnDing;
        private ViewHolder() {
            super(R.layout.item_bank_card_list);
            tvUnDing = findViewById(R.id.tv_unbind);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
