/*
 * Shows image strings for full-screen preview, one item per string. Each holder inflates
 * image_preview_item, whose root view is used directly as a PhotoView. Each bind hands the string
 * at that position to GlideApp for loading into it.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.http.glide.GlideApp;
import com.github.chrisbanes.photoview.PhotoView;

/**
 *    desc   : 图片预览适配器
 */
public final class ImagePreviewAdapter extends AppAdapter<String> {

    public ImagePreviewAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImagePreviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImagePreviewAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        /**
         * Casts the item view itself, so the layout's root must be a PhotoView or holder
         * construction fails with a ClassCastException.
         */
        private final PhotoView mPhotoView = (PhotoView) getItemView();

        private ViewHolder() {
            super(R.layout.image_preview_item);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindView(int position) {
            GlideApp.with(getContext())
                    .load(getItem(position))
                    .into(mPhotoView);
        }
    }
}
