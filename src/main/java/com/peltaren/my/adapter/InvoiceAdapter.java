/*
 * Shows invoice entries in a list and marks each selected entry with a check image whose
 * visibility follows the entry's isSelect flag.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.my.R;
import com.peltaren.my.entry.InvoiceEntry;

public class InvoiceAdapter extends AppAdapter<InvoiceEntry> {

    public InvoiceAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        ImageView imgSelect;
        ImageView imgEditor;

        /**
         * Both images are looked up once here. Binding touches only imgSelect.
         */
        private ViewHolder() {
            super(R.layout.item_invoice);
            imgSelect = findViewById(R.id.img_select);
            imgEditor = findViewById(R.id.img_editor);
        }


        @Override
        public void onBindView(int position) {
            InvoiceEntry entry = getItem(position);

            // GONE takes the check out of the layout rather than only hiding it. The flag is read
            // only during a bind, so a change to isSelect shows up once the row is bound again.
            if (entry.isSelect()) {
                imgSelect.setVisibility(View.VISIBLE);
            } else {
                imgSelect.setVisibility(View.GONE);
            }

        }
    }
}
