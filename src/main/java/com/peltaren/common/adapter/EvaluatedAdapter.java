/*
 * Shows one row per answered question with its title, an optional subtitle and the name of the
 * chosen grade; rows are not clickable and nothing can be edited.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.EvaluateSnapshotResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;

/**
 * Read-only answers of a submitted evaluation: each question's title and subtitle with the grade
 * that was chosen.
 */
public final class EvaluatedAdapter extends AppAdapter<EvaluateSnapshotResp> {

    public EvaluatedAdapter(Context context) {
        super(context);
    }

    @Override
    public EvaluatedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvaluatedAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvSubTitle;
        private final TextView tvName;

        private ViewHolder() {
            super(R.layout.item_evaluated);
            tvTitle = findViewById(R.id.tv_evaluated_title);
            tvSubTitle = findViewById(R.id.tv_evaluated_sub_title);
            tvName = findViewById(R.id.tv_evaluated_name);
        }

        @Override
        public void onBindView(int position) {
            EvaluateSnapshotResp answer = getItem(position);
            tvTitle.setText(answer.getTitle());
            // The subtitle collapses when empty, so questions without one take no extra space;
            // visibility is set on every bind because a recycled row may have hidden it earlier.
            tvSubTitle.setVisibility(TextUtils.isEmpty(answer.getSubTitle()) ? View.GONE : View.VISIBLE);
            // The text is set even while the view is hidden, keeping the view in step with the
            // item.
            tvSubTitle.setText(answer.getSubTitle());
            tvName.setText(answer.getName());
        }
    }
}
