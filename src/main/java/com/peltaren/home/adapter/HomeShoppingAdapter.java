/*
 * Shows FileDetailsResp items as rows with a thumbnail loaded through GlideUtils, the document
 * title and its cost in points. The rows have no click handling of their own.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.FileDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.home.R;

public final class HomeShoppingAdapter extends AppAdapter<FileDetailsResp> {

    public HomeShoppingAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HomeShoppingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView imgIcon;
        private TextView tvFileName;
        private TextView tvJf;

        private ViewHolder() {
            super(R.layout.item_home_shopping);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FileDetailsResp resp = getItem(position);
            // Appends the word for points, so an integral of 50 shows as 50积分.
            tvJf.setText(resp.getIntegral() + "积分");
            tvFileName.setText(resp.getTitle());
            GlideUtils.setImageUrl(getContext(), imgIcon, resp.getThumbnail());
        }

        /**
         * Looked up once per holder from item_home_shopping, so onBindView only sets content.
         */
        private void initView() {
            imgIcon = findViewById(R.id.img_icon);
            tvFileName = findViewById(R.id.tv_file_name);
            tvJf = findViewById(R.id.tv_jf);
        }
    }
}
