/*
 * Shows a merchant's goods as small cards with a cover image, a title and an integral value.
 * MoreShopAdapter creates one of these for each merchant row, gives it that row's goods list and
 * handles taps on ll_item itself; this adapter registers no listeners of its own.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.MoreStoreListResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.widget.view.RoundAngleImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

public class MoreShopChildAdapter extends AppAdapter<MoreStoreListResp> {

    public MoreShopChildAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        /**
         * Its id, ll_item, is the view on which MoreShopAdapter registers taps on goods.
         */
        private ShapeLinearLayout llItem;
        private RoundAngleImageView imgCover;
        private TextView tvTitle;
        private TextView tvJf;

        private ViewHolder() {
            super(R.layout.item_more_shop_child);
            initView();
        }

        @Override
        public void onBindView(int position) {
            MoreStoreListResp item = getItem(position);
            GlideUtils.setImageUrl(getContext(), imgCover, item.getThumbnail());
            tvTitle.setText(item.getTitle());
            // The integral is joined to a fixed suffix, so 30 shows as "30分".
            tvJf.setText(item.getIntegral() + "分");
        }

        private void initView() {
            llItem = findViewById(R.id.ll_item);
            imgCover = findViewById(R.id.img_cover);
            tvTitle = findViewById(R.id.tv_title);
            tvJf = findViewById(R.id.tv_jf);
        }
    }
}
