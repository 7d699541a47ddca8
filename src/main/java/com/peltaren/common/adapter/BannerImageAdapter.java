/*
 * Feeds BannerResp items to the banner widget. Each page inflates banner_image_title, and binding
 * loads only the item's image URL, through GlideUtils, into the holder's image view.
 */
package com.peltaren.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnoto.entry.response.BannerResp;
import com.peltaren.common.R;
import com.peltaren.common.utils.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerResp, BannerImageViewHolder> {

    public BannerImageAdapter(List<BannerResp> datas) {
        super(datas);
    }

    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView-based banner attaches the returned view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false);

        return new BannerImageViewHolder(view);
    }

    @Override
    public void onBindView(BannerImageViewHolder holder, BannerResp data, int position, int size) {
        GlideUtils.setImageUrl(holder.imageView.getContext(), holder.imageView, data.getImage());
    }

}
