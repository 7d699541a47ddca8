/*
 * Shows album entries in item_album cells of two kinds. An entry whose URL is empty becomes the
 * add-picture cell; any other entry shows its picture with the delete icon visible.
 * getItemViewType picks the kind from the URL, and onCreateViewHolder maps TYPE_CAMERA to
 * ViewHolderTwo and every other type to ViewHolderOne. Both holders inflate the same layout and
 * set no click handlers.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.AlbumEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.view.RoundAngleImageView;

public class AlbumAdapter extends AppAdapter<AlbumEntry> {

    /**
     * View type for entries with no URL, drawn as the add cell; TYPE_PICTURE is used for every
     * entry that has one.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public AlbumAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so an entry with either URL value becomes
        // TYPE_CAMERA.
        if (TextUtils.isEmpty(getItem(position).getUrl())) {
            return TYPE_CAMERA;
        }
        return TYPE_PICTURE;
    }

    @NonNull
    @Override
    public BaseAdapter<? extends BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup
                                                                                                  parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            return new AlbumAdapter.ViewHolderTwo();
        }
        return new AlbumAdapter.ViewHolderOne();
    }


    /**
     * Binds the add cell: the delete icon is hidden and the post_img_add resource is loaded,
     * without reading the entry at this position.
     */
    private final class ViewHolderTwo extends ViewHolder {

        private RoundAngleImageView fiv;
        private ImageView ivDel;

        private ViewHolderTwo() {
            super(R.layout.item_album);
            initView();
        }

        @Override
        public void onBindView(int position) {
            ivDel.setVisibility(View.GONE);
            GlideUtils.setImageUrl(getContext(), fiv, R.mipmap.post_img_add);
        }

        private void initView() {
            fiv = findViewById(R.id.fiv);
            ivDel = findViewById(R.id.iv_del);
        }
    }

    /**
     * Binds a picture cell: it loads the entry's URL through GlideUtils and shows the delete icon.
     */
    private final class ViewHolderOne extends ViewHolder {

        private RoundAngleImageView fiv;
        private ImageView ivDel;

        private ViewHolderOne() {
            super(R.layout.item_album);
            initView();
        }

        @Override
        public void onBindView(int position) {
            AlbumEntry albumEntry = getItem(position);
            ivDel.setVisibility(View.VISIBLE);
            GlideUtils.setImageUrl(getContext(), fiv, albumEntry.getUrl());
        }

        private void initView() {
            fiv = findViewById(R.id.fiv);
            ivDel = findViewById(R.id.iv_del);
        }
    }
}
