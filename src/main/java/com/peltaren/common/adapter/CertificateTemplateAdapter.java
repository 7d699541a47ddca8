/*
 * Lists CertificateReq templates with a select or unselect icon taken from each item's isSelect
 * and the item's name as the title. The item named "新增" is drawn in grey, while all others use
 * textColor. Taps pass the bound position to onItemsClickListener; this adapter never changes the
 * selection itself.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.request.CertificateReq;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

public final class CertificateTemplateAdapter extends AppAdapter<CertificateReq> {

    public CertificateTemplateAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Public, and also settable through setOnItemsClickListener; every row's click handler calls
     * it directly, so it has to be set before a tap.
     */
    public OnItemsClickListener onItemsClickListener;

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public final class ViewHolder extends AppAdapter.ViewHolder {

        private ImageView imageView;
        private TextView tvTitle;

        private ViewHolder() {
            super(R.layout.item_certificate);
            imageView = findViewById(R.id.img_select);
            tvTitle = findViewById(R.id.tv_title);
        }

        @Override
        public void onBindView(int position) {
            CertificateReq certificate = getItem(position);
            // Both branches set an icon, so a recycled row never keeps the previous item's state.
            if (certificate.isSelect()) {
                imageView.setImageResource(R.drawable.icon_select);
            } else {
                imageView.setImageResource(R.drawable.icon_unselect);
            }
            tvTitle.setText(certificate.getName());
            // Putting the constant first in equals sends a null name to the else branch instead of
            // throwing.
            if ("新增".equals(certificate.getName())) {
                tvTitle.setTextColor(Color.parseColor("#A4A5AA"));
            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.textColor));
            }
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
        }
    }
}
