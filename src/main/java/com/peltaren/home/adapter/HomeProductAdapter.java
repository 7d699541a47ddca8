/*
 * Shows HomeProductBean entries as icon-and-title cells, each sized to a fixed fraction of the
 * screen width so that five fit across. The icon is a drawable resource id taken from the bean,
 * and the title is its name.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;
import com.peltaren.home.entry.HomeProductBean;
import com.yalantis.ucrop.util.ScreenUtils;

public class HomeProductAdapter extends AppAdapter<HomeProductBean> {

    public HomeProductAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HomeProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeProductAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * These initializers run right after super(R.layout.item_product) returns and before the
         * constructor body, so lyItem is already looked up when its width is set.
         */
        ImageView imgIcon = findViewById(R.id.img_icon);
        TextView tvTitle = findViewById(R.id.tv_title);
        LinearLayout lyItem = findViewById(R.id.ly_item);

        private ViewHolder() {
            super(R.layout.item_product);
            // five items per screen width
            ViewGroup.LayoutParams layoutParams = lyItem.getLayoutParams();
            // Integer division: a 1080-pixel screen gives 216 pixels per item, and a 1084-pixel
            // screen also gives 216 because the remainder is dropped.
            layoutParams.width = ScreenUtils.getScreenWidth(getContext()) / 5;
            lyItem.setLayoutParams(layoutParams);
        }

        @Override
        public void onBindView(int position) {
            HomeProductBean bean = getItem(position);
            imgIcon.setImageResource(bean.getIcon());
            tvTitle.setText(bean.getName());
        }
    }
}
