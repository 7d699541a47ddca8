/*
 * Binds each CooperativeHeadhuntingEntry into a row with a round head image, a name and a creation
 * time. There is no click handling, so the rows are display only. Each holder finds its three
 * views once in its constructor and refills them on every bind.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.CooperativeHeadhuntingEntry;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The headhunters cooperating on one order: head image, name and when the cooperation began.
 */
public final class CooperativeHeadhuntingChildAdapter extends AppAdapter<CooperativeHeadhuntingEntry> {

    public CooperativeHeadhuntingChildAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private CircleImageView userHead;
        private TextView tvName;
        private TextView tvTime;

        private ViewHolder() {
            super(R.layout.item_cooperative_headhunting_child);
            userHead = findViewById(R.id.user_head);
            tvName = findViewById(R.id.tv_name);
            tvTime = findViewById(R.id.tv_time);
        }

        @Override
        public void onBindView(int position) {
            CooperativeHeadhuntingEntry item = getItem(position);
            // Loaded through the head-image helper, not the plain image helper that the order list
            // in this module uses for company logos.
            GlideUtils.setImageUserHead(getContext(), userHead, item.getLogo());
            tvName.setText(item.getName());
            // The time is shown as the raw string from the entry, with no parsing.
            tvTime.setText(item.getCreateTime());
        }
    }
}
