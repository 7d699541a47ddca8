/*
 * Binds document listings into rows that show a thumbnail, title, price in points, download count,
 * and a horizontal strip of tags built from the file's format, software and size. The strip is a
 * nested RecyclerView whose FileTipsAdapter is rebuilt on every bind. That adapter is given a type
 * code derived from the format string. getItemViewType gives the first position its own code, and
 * row clicks are reported by position to the listener set through setOnItemsClickListener.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.FileDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.module_shopping_mall.R;
import com.hjq.shape.layout.ShapeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品适配器
 */
public final class FileAdapter extends AppAdapter<FileDetailsResp> {

    /**
     * View type code returned for position 0; every other position gets the base class's type.
     */
    private int PPT_TYPE = 1;
    private OnItemsClickListener onItemsClickListener;

    public FileAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderDefault();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return PPT_TYPE;
        }
        return super.getItemViewType(position);
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    /**
     * Default row on item_file, combining a cover image, a name, a price, a download count and the
     * tag strip.
     */
    private final class ViewHolderDefault extends BaseAdapter<?>.ViewHolder {
        private RecyclerView readerViewTips;
        private ImageView imgCover;
        private TextView tvName;
        private TextView tvMoney;
        private TextView tvDownLoadCount;
        private FileTipsAdapter adapter;

        private ViewHolderDefault() {
            super(R.layout.item_file);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // A fresh layout manager and tag adapter are set on each bind, so a recycled row never
            // shows the previous item's tags.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            readerViewTips.setLayoutManager(layoutManager);
            adapter = new FileTipsAdapter(getContext());
            readerViewTips.setAdapter(adapter);
            FileDetailsResp detailsResp = getItem(position);
            // Tags are added in the order format, software, size, and FileTipsAdapter receives
            // them in that order.
            List<String> fileTips = new ArrayList<>();
            fileTips.add(detailsResp.getFormat());
            fileTips.add(detailsResp.getSoftware());
            fileTips.add(detailsResp.getSize());
            tvName.setText(detailsResp.getTitle());
            // Price text, e.g. an integral of 20 becomes 20积分.
            tvMoney.setText(detailsResp.getIntegral() + "积分");
            tvDownLoadCount.setText(detailsResp.getDownloadTimes());
            adapter.setData(fileTips);
            // The checks run in this order and stop at the first match: a format containing doc
            // gives 1 (so docx also gives 1), ppt gives 0 (pptx too), and xls gives 2. Any other
            // format skips setType, so the new tag adapter keeps whatever type it starts with.
            if (detailsResp.getFormat().contains("doc")) {
                adapter.setType(1);
            } else if (detailsResp.getFormat().contains("ppt")) {
                adapter.setType(0);
            } else if (detailsResp.getFormat().contains("xls")) {
                adapter.setType(2);
            }

            // A click forwards the bind-time position, so the listener must be set through
            // setOnItemsClickListener first.
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
            GlideUtils.setImageUrl(getContext(), imgCover, detailsResp.getThumbnail());
        }

        /**
         * Looks up the views once per holder, right after super inflates item_file, and onBindView
         * reuses these references.
         */
        private void initView() {
            readerViewTips = findViewById(R.id.reader_view_tips);
            imgCover = findViewById(R.id.img_cover);
            tvName = findViewById(R.id.tv_name);
            tvMoney = findViewById(R.id.tv_money);
            tvDownLoadCount = findViewById(R.id.tv_down_load_count);
        }
    }

    /**
     * Holder variant on item_file_ppt. It has the same tag strip, price and download count as the
     * default row, but uses a title view in place of the name and loads no cover image.
     */
    private final class ViewHolderPPT extends BaseAdapter<?>.ViewHolder {
        private RecyclerView readerViewTips;
        private ShapeRelativeLayout ryCover;
        private TextView tvTitle;
        private TextView tvMoney;
        private TextView tvDownLoadCount;
        private FileTipsAdapter adapter;

        private ViewHolderPPT() {
            super(R.layout.item_file_ppt);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // Uses the same per-bind rebuild of the tag strip as the default row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            readerViewTips.setLayoutManager(layoutManager);
            adapter = new FileTipsAdapter(getContext());
            readerViewTips.setAdapter(adapter);
            FileDetailsResp detailsResp = getItem(position);
            List<String> fileTips = new ArrayList<>();
            fileTips.add(detailsResp.getFormat());
            fileTips.add(detailsResp.getSoftware());
            fileTips.add(detailsResp.getSize());
            tvTitle.setText(detailsResp.getTitle());
            tvMoney.setText(detailsResp.getIntegral() + "积分");
            adapter.setData(fileTips);
            if (detailsResp.getFormat().contains("doc")) {
                adapter.setType(1);
            } else if (detailsResp.getFormat().contains("ppt")) {
                adapter.setType(0);
            } else if (detailsResp.getFormat().contains("xls")) {
                adapter.setType(2);
            }
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
            tvDownLoadCount.setText(detailsResp.getDownloadTimes());
        }

        private void initView() {
            readerViewTips = findViewById(R.id.reader_view_tips);
            tvTitle = findViewById(R.id.tv_title);
            tvMoney = findViewById(R.id.tv_money);
            tvDownLoadCount = findViewById(R.id.tv_down_load_count);
        }
    }
}
