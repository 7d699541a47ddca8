/*
 * Shows selectable avatar images from CustomerUserHeadResp items in item_personality_user_head
 * rows. Each row has a circular image filled through GlideUtils and a marker image that is visible
 * only when isSelect is true. Taps go to the adapter's own nested OnItemClickListener rather than
 * the shared OnItemsClickListener, and it is called without a null check.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnoto.entry.response.CustomerUserHeadResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PersonalityUserHeadAdapter extends AppAdapter<CustomerUserHeadResp> {

    /**
     * Set through setOnItemClickListener and read at click time. It receives only the row
     * position.
     */
    private OnItemClickListener onItemClickListener;

    public PersonalityUserHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public PersonalityUserHeadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonalityUserHeadAdapter.ViewHolder();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A callback declared inside this adapter. Callers implement this type, not the common
     * listener that the other adapters use.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private CircleImageView userHead;
        private ImageView imgTips;

        private ViewHolder() {
            super(R.layout.item_personality_user_head);
            userHead = findViewById(R.id.item_user_head);
            imgTips = findViewById(R.id.img_tips);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            CustomerUserHeadResp data = getItem(position);
            // The visibility is set both ways, so a recycled row does not keep the previous
            // avatar's marker.
            if(data.isSelect()){
                imgTips.setVisibility(View.VISIBLE);
            }else {
                imgTips.setVisibility(View.GONE);
            }
            // getData supplies the image source handed to GlideUtils, which loads it into the
            // circular view.
            GlideUtils.setImageUrl(getContext(), userHead, data.getData());
            // Reports the bound position. Selection state changes only if the listener updates the
            // items and refreshes.
            itemView.setOnClickListener(v -> {
                onItemClickListener.onClick(position);
            });
        }
    }
}
