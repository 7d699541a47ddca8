/*
 * Shows each template's name next to a selected or unselected check icon, and passes row taps to
 * an OnItemsClickListener. The adapter never changes selection itself: the listener receives the
 * position, flips the item's flag and refreshes the list, and the next bind redraws the icon from
 * that flag.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnoto.entry.response.InformationTemplateResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

/**
 * A company's entry-information file templates, each with a check mark showing whether it is
 * picked; the caller toggles the item's select flag on a tap and refreshes.
 */
public final class EntryInformationTemplateAdapter extends AppAdapter<InformationTemplateResp> {

    /**
     * Public and read only when a row is tapped, so a listener set after binding still receives
     * taps; while it is null, taps are dropped.
     */
    public OnItemsClickListener onItemsClickListener;

    public EntryInformationTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public EntryInformationTemplateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryInformationTemplateAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private final ImageView ivSelect;
        private final TextView tvName;

        private ViewHolder() {
            super(R.layout.item_entry_information_template);
            ivSelect = findViewById(R.id.iv_template_select);
            tvName = findViewById(R.id.tv_template_name);
        }

        @Override
        public void onBindView(int position) {
            InformationTemplateResp template = getItem(position);
            tvName.setText(template.getName());
            // Set on every bind so recycled rows show the current state.
            ivSelect.setImageResource(template.isSelect()
                    ? R.drawable.icon_select : R.drawable.icon_unselect);
            // Each bind replaces the row's previous click listener, and the new one reports the
            // position captured at this bind.
            itemView.setOnClickListener(v -> {
                if (onItemsClickListener != null) {
                    onItemsClickListener.onClick(position);
                }
            });
        }
    }
}
