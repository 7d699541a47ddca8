/*
 * Lists collected files, and each row shows the title, the collect time and the cover thumbnail of
 * a FileDetailsResp. A tap on a row is reported by position to the shared OnItemsClickListener
 * from the common listener package, which is stored by the chaining setter.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.FileDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.widget.view.SimpleRatingBar;
import com.hjq.shape.layout.ShapeRelativeLayout;

public class MyFileCollectAdapter extends AppAdapter<FileDetailsResp> {
    /**
     * The setter and this public field both give access to the listener. The click lambda reads it
     * only when a tap happens, so it has to be set before the user taps a row.
     */
    public OnItemsClickListener onItemsClickListener;

    public MyFileCollectAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    public MyFileCollectAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ShapeRelativeLayout ryCover;
        private ImageView imgCover;
        private LinearLayout llConnect;
        private TextView tvTitle;
        private TextView tvTime;
        private SimpleRatingBar startView;
        private TextView tvJf;

        private ViewHolder() {
            super(R.layout.item_my_file_collect);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FileDetailsResp item = getItem(position);
            tvTitle.setText(item.getTitle());
            // createTime is shown exactly as returned, after a fixed label; no date formatting
            // happens here.
            tvTime.setText("收藏时间："+item.getCreateTime());
            GlideUtils.setImageUrl(getContext(), imgCover, item.getThumbnail());

            // A new click listener is set on every bind, so the captured position always matches
            // the item now shown in this recycled row.
            getItemView().setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });

        }


        /**
         * Views are looked up once for each holder; later binds only change their content.
         */
        private void initView() {
            ryCover = findViewById(R.id.ry_cover);
            imgCover = findViewById(R.id.img_cover);
            llConnect = findViewById(R.id.ll_connect);
            tvTitle = findViewById(R.id.tv_title);
            tvTime = findViewById(R.id.tv_time);
            startView = findViewById(R.id.start_view);
            tvJf = findViewById(R.id.tv_jf);
        }
    }
}
