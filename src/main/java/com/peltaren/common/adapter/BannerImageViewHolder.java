/*
 * Holds the image view (id image) of one banner page. The field is package-private so that
 * BannerImageAdapter can load into it when binding.
 */
package com.peltaren.common.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.R;
import com.peltaren.common.widget.AutoScaleWidthImageView;

public class BannerImageViewHolder extends RecyclerView.ViewHolder {

    AutoScaleWidthImageView imageView;

    public BannerImageViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
    }
}
