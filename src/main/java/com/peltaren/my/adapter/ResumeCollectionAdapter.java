/*
 * Lists collected resumes (CollectJobResp): CV name, position, collection time, and a round head
 * portrait that GlideUtils loads from the nested job CV. A tap on a row forwards its position to
 * the OnItemsClickListener, which must be set before the first tap. The setter returns the adapter
 * so it can be chained after construction.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.CollectJobResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.my.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 简历收藏
 */
public final class ResumeCollectionAdapter extends AppAdapter<CollectJobResp> {

    public ResumeCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public ResumeCollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private CircleImageView img_cover = findViewById(R.id.img_cover);
        private TextView tv_time = findViewById(R.id.tv_time);
        private TextView tv_job_name = findViewById(R.id.tv_job_name);
        private TextView tv_job = findViewById(R.id.tv_job);


        private ViewHolder() {
            super(R.layout.item_resume_collection);
        }

        @Override
        public void onBindView(final int position) {
            // Reads straight from getData() by position; the position comes from the list's
            // binding, so it stays within the current data.
            CollectJobResp collectJobResp =  getData().get(position);
            tv_job_name.setText(collectJobResp.getCvName());
            tv_job.setText(collectJobResp.getCvPosition());
            tv_time.setText(collectJobResp.getCreateTime());

            // getJobCv() is dereferenced directly, so each item must carry a non-null job CV.
            GlideUtils.setImageUserHead(getContext(), img_cover, collectJobResp.getJobCv().getHeadPortrait());

            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }

    /**
     * 处理点击事件
     */
    public OnItemsClickListener onItemsClickListener;

    /**
     * Returns this so the listener can be attached in the same expression that creates the
     * adapter.
     */
    public ResumeCollectionAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }



}
