/*
 * Binds documents into management rows that show the cover, title, format, points price and a
 * selection icon. Two per-item flags drive the icon: isOpenSelect shows or hides it, and isSelect
 * picks the checked or unchecked image. Row taps and icon taps go to separate methods of the
 * adapter's own OnItemClickListener. The caller can then open a document or toggle its selection
 * and rebind.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.FileDetailsResp;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.module_shopping_mall.R;
import com.hjq.shape.layout.ShapeRelativeLayout;

/**
 **********************
 * 文档管理适配器
 **********************
 */
public final class FileManagerAdapter extends AppAdapter<FileDetailsResp> {
    private FileManagerAdapter.OnItemClickListener onItemClickListener;

    public FileManagerAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FileManagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }
    public FileManagerAdapter setOnItemClickListener(FileManagerAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ImageView imgSelect;
        private ShapeRelativeLayout ryCover;
        private ImageView imgCover;
        private LinearLayout llConnect;
        private TextView tvTitle;
        private TextView tvFileType;
        private TextView tvJf;
        private ViewHolder() {
            super(R.layout.item_file_manager);
            initView();
        }
        @Override
        public void onBindView(int position) {
            FileDetailsResp detailsResp = getItem(position);
            GlideUtils.setImageUrl(getContext(),imgCover,detailsResp.getThumbnail());
            tvTitle.setText(detailsResp.getTitle());
            // e.g. a format of pdf shows as 文件格式:pdf.
            tvFileType.setText("文件格式:" +detailsResp.getFormat());
            tvJf.setText(detailsResp.getIntegral()+"积分");
            // The icon image is still set below even when the icon is hidden, so turning selection
            // mode on only needs a rebind.
            if (detailsResp.isOpenSelect()){
                imgSelect.setVisibility(View.VISIBLE);
            }else {
                imgSelect.setVisibility(View.GONE);
            }

            if (detailsResp.isSelect()){
                imgSelect.setImageResource(R.mipmap.icon_file_select);
            }else {
                imgSelect.setImageResource(R.mipmap.img_file_unselect);
            }

            // Both listeners call onItemClickListener without a null check, so it must be set
            // before rows can be tapped.
            itemView.setOnClickListener(view -> {
                   onItemClickListener.onItemClick(position);
            });

            // The icon has its own click listener, so a tap on it reaches onItemSelectClick rather
            // than the row's handler.
            imgSelect.setOnClickListener(onView -> {
                onItemClickListener.onItemSelectClick(position);
            });
        }

        private void initView() {
            imgSelect = findViewById(R.id.img_select);
            ryCover = findViewById(R.id.ry_cover);
            llConnect = findViewById(R.id.ll_connect);
            tvTitle = findViewById(R.id.tv_title);
            tvFileType = findViewById(R.id.tv_file_type);
            tvJf = findViewById(R.id.tv_jf);
            imgCover = findViewById(R.id.img_cover);
        }
    }

    /**
     * Callback pair in which both methods receive the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemSelectClick(int position);
    }
}
