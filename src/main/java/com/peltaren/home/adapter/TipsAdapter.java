/*
 * Renders TipsResp entries as selectable tag chips. Each bind chooses white text on the selected
 * shape or accent text on the unselected shape from the item's isSelect flag, then sets the name.
 * A tap passes the position to the adapter's own OnItemClickListener. The adapter never changes
 * isSelect, so a chip's look changes only after the owner updates the item and the row is bound
 * again.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.TipsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class TipsAdapter extends AppAdapter<TipsResp> {
    private OnItemClickListener onItemClickListener;
    public TipsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Adapter-specific click callback, separate from the shared OnItemsClickListener used by the
     * other lists.
     */
    public interface OnItemClickListener {

        void onClick(int position);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvTips;

        private ViewHolder() {
            super(R.layout.item_feed_back_tips);
            tvTips = findViewById(R.id.tv_tips);
        }

        @Override
        public void onBindView(int position) {
            TipsResp item = getItem(position);
            // Colour and background are both set in each branch so a recycled chip never keeps the
            // other state's look.
            if (item.isSelect()) {
                tvTips.setTextColor(getResources().getColor( R.color.white));
                tvTips.setBackground(getResources().getDrawable(R.drawable.shape_tips_select));
            } else {
                tvTips.setTextColor(getResources().getColor( R.color.colorAccent));
                tvTips.setBackground(getResources().getDrawable(R.drawable.shape_tips_unselect));
            }


            tvTips.setText(item.getName());
            // The listener sits on the chip text view and is reset on every bind so it reports the
            // holder's current position.
            tvTips.setOnClickListener(v -> {
                onItemClickListener.onClick(position);
            });


        }
    }
}
