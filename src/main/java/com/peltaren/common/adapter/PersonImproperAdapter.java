/*
 * Lists PersonImproperReq options as tag-like rows in item_improper. A selected row gets the
 * btn_shape_yjs_bg background with the accent text color. Any other row gets btn_shape_not_yjs_bg
 * with a fixed hex color. A tap only reports the position to onItemsClickListener, so changing
 * isSelect and refreshing is left to it.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.request.PersonImproperReq;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

@SuppressLint("SetTextI18n")
public final class PersonImproperAdapter extends AppAdapter<PersonImproperReq> {

    /**
     * Public, and it can also be set through setOnItemsClickListener. It is invoked without a null
     * check on every tap.
     */
    public OnItemsClickListener onItemsClickListener;

    public PersonImproperAdapter(Context context) {
        super(context);
    }

    @Override
    public PersonImproperAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonImproperAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tvTips;


        private ViewHolder() {
            super(R.layout.item_improper);
            tvTips = findViewById(R.id.tv_tips);
        }

        @Override
        public void onBindView(int position) {
            PersonImproperReq entity = getItem(position);
            // Both the background and the text color are set in each branch, so a recycled row
            // never mixes one state's background with the other's color. The hex literal is parsed
            // again on every bind.
            if (entity.isSelect()) {
                tvTips.setBackgroundResource(R.drawable.btn_shape_yjs_bg);
                tvTips.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            } else {
                tvTips.setBackgroundResource(R.drawable.btn_shape_not_yjs_bg);
                tvTips.setTextColor(Color.parseColor("#767985"));
            }
            tvTips.setText(entity.getName());
            // Passes the position captured at this bind. A rebind replaces the lambda.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
