/*
 * Binds the bank-card choices shown in a dialog. Each row shows a check image only for the
 * selected entry, plus a label built from the bank name, the fixed 储蓄卡 text and the last four
 * digits of the card number.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.my.R;
import com.peltaren.my.entry.BankCardEntry;

import org.jetbrains.annotations.NotNull;

public final class BankCardDialogAdapter extends AppAdapter<BankCardEntry> {

    public BankCardDialogAdapter(@NonNull @NotNull Context context) {
        super(context);
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tvBankName;
        private ImageView imgSelect;

        private ViewHolder() {
            super(R.layout.item_bank_card);
            tvBankName = findViewById(R.id.tv_bank);
            imgSelect = findViewById(R.id.img_select);
        }

        @Override
        public void onBindView(int position) {
            BankCardEntry entry = getItem(position);

            // Both branches set the visibility, so a recycled row never keeps a stale check mark.
            if (entry.isSelect()){
                imgSelect.setVisibility(View.VISIBLE);
            }else {
                imgSelect.setVisibility(View.GONE);
            }
            // Keeps the final four characters, so 1234567890 yields 7890. The bank number must
            // have at least four characters.
            String lastFourDigits = entry.getBankNo().substring(entry.getBankNo().length() - 4, entry.getBankNo().length());

            // Pairs of tabs space the three parts apart inside one text view.
            tvBankName.setText(entry.getBankName()+"\t\t储蓄卡\t\t尾号("+lastFourDigits+")");
        }
    }
}
