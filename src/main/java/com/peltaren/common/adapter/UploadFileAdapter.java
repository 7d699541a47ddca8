/*
 * Lists EntryInformationReq file slots, each with an icon loaded from getIconUrl, a title and an
 * optional badge. Whether the item has a URL decides which area is shown: an empty area for
 * picking a file, or an uploaded area with the file name, size and date. Taps on the empty area
 * call onSelectFile, and taps on the more icon call onModifyFile. Both send the row position to
 * the listener from setOnItemUploadClickListener.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.request.EntryInformationReq;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemUploadClickListener;
import com.peltaren.common.utils.GlideUtils;

public final class UploadFileAdapter extends AppAdapter<EntryInformationReq> {

    private OnItemUploadClickListener onItemUploadClickListener;

    public UploadFileAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    public void setOnItemUploadClickListener(OnItemUploadClickListener onItemUploadClickListener) {
        this.onItemUploadClickListener = onItemUploadClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private RelativeLayout ryNotUpdate = findViewById(R.id.ry_not_update);
        private RelativeLayout ryUploadEd = findViewById(R.id.ry_upload_ed);
        private TextView tvTitle = findViewById(R.id.tv_title);
        private TextView isOptional = findViewById(R.id.is_optional);
        private TextView tvFileName = findViewById(R.id.tv_file_name);
        private TextView tvSizeOrData = findViewById(R.id.tv_size_or_data);
        private ImageView imgMore = findViewById(R.id.img_more_three);
        private ImageView img_icon = findViewById(R.id.img_icon);

        private ViewHolder() {
            super(R.layout.item_upload_file);
        }

        @Override
        public void onBindView(int position) {
            EntryInformationReq entryInformationReq = getItem(position);

            // Only the value 1 shows the optional label; any other value, including 0, hides it.
            if (entryInformationReq.getOptional()==1){
                isOptional.setVisibility(View.VISIBLE);
            }else {
                isOptional.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" alike as not uploaded yet. Exactly one of the
            // two areas is visible after this block.
            if (TextUtils.isEmpty(entryInformationReq.getUrl())) {
                ryNotUpdate.setVisibility(View.VISIBLE);
                ryUploadEd.setVisibility(View.GONE);
            } else {
                ryNotUpdate.setVisibility(View.GONE);
                ryUploadEd.setVisibility(View.VISIBLE);
            }
            GlideUtils.setImageUrl(getContext(), img_icon, entryInformationReq.getIconUrl());
            tvTitle.setText(entryInformationReq.getName());
            tvFileName.setText(entryInformationReq.getFileName());
            // Size and date are joined by a tab. For example, size "1.2MB" and date d give
            // "1.2MB\td". A null size or date is concatenated as the text null.
            tvSizeOrData.setText(entryInformationReq.getSize() + "\t" + entryInformationReq.getDate());
            // Both click listeners are set again on each bind. The upload listener must be set
            // before either tap, as it is used without a check.
            ryNotUpdate.setOnClickListener(v -> {
                onItemUploadClickListener.onSelectFile(position);
            });
            imgMore.setOnClickListener(v -> {
                onItemUploadClickListener.onModifyFile(position);
            });
        }
    }
}
