/*
 * Supplies banner pages from BannerResp items. Each page is an ImageView from banner_image with
 * rounded corners, loaded by Glide from the item's image address.
 */
package com.peltaren.home.adapter;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnoto.entry.response.BannerResp;
import com.bumptech.glide.Glide;
import com.peltaren.home.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannerResp, ImageHolder> {

    public ImageNetAdapter(List<BannerResp> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {

        // The root of banner_image must be an ImageView, because the result is cast and handed to
        // ImageHolder.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        if (Build.VERSION.SDK_INT >= 21) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerResp data, int position, int size) {
        // Center-crops the image and shows icon_default_banner as a thumbnail until the full image
        // arrives.
        Glide.with(holder.itemView)
                .load(data.getImage())
                .centerCrop()
                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.icon_default_banner))
                .into(holder.imageView);
    }
}
