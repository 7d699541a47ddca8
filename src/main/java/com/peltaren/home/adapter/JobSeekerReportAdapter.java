/*
 * Inflates the report row layout once for each String item; binding sets no data, so every row
 * shows the layout as inflated.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class JobSeekerReportAdapter extends AppAdapter<String> {

    public JobSeekerReportAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_job_seeker_report);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
