/*
 * Shows a list of image URL strings as rounded cover images loaded with Glide. Taps on a row
 * report the position bound at that time through onItemsClickListener.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.widget.view.RoundAngleImageView;

public final  class CompanyAlbumAdapter extends AppAdapter<String> {
    public CompanyAlbumAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Public, and also settable through setOnItemsClickListener; each row's click handler calls it
     * directly, so set it before any tap.
     */
    public OnItemsClickListener onItemsClickListener;

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends AppAdapter.ViewHolder {
        public RoundAngleImageView imgCover;

        private ViewHolder() {
            super(R.layout.item_company_album);
            imgCover = findViewById(R.id.img_cover);
        }

        @Override
        public void onBindView(int position) {
            String url = getItem(position);
            // Glide loads the URL string straight into the cover, rather than through the
            // GlideUtils helper that the other adapters use.
            Glide.with(getContext()).load(url).into(imgCover);
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
        }
    }
}
