/*
 * Shows any item type as a one-line row. Items implementing IDialogViewData supply the text
 * through getItemViewText and the colour through isSelect (accent when selected, textColor
 * otherwise). Taps on the text view go to the nested OnItemClickListener with the position bound
 * at that time.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.entry.IDialogViewData;

/**
 * 通用的列表
 */
public class CommonListAdapter<T> extends AppAdapter<T> {

    public CommonListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CommonListAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter.ViewHolder {
        private TextView tvItem;

        private ViewHolder() {
            super(R.layout.item_common_list);
            tvItem = findViewById(R.id.tv_item);
        }

        @Override
        public void onBindView(int position) {
            T model = getItem(position);
            // The instanceof check lets T be any type; only IDialogViewData items get their text
            // and colour set here.
            if (model instanceof IDialogViewData) {
                tvItem.setText(((IDialogViewData) model).getItemViewText());
                if (((IDialogViewData) model).isSelect()) {
                    tvItem.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                } else {
                    tvItem.setTextColor((getContext().getResources().getColor(R.color.textColor)));
                }
            }
            // The handler sits on tvItem rather than itemView, so only taps on the text view are
            // reported.
            tvItem.setOnClickListener(v -> onItemClickListener.onClick(position));
        }
    }


    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Every row's text-view click calls this directly, so it has to be set before a tap.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
