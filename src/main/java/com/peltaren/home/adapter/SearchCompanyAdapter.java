/*
 * Shows job-search results as company rows in item_search_company, each with the company name,
 * logo, a count of open positions and a line joining company nature and scale. The owner registers
 * an OnItemChildClickListener, and each row sends taps on its company area to onChild and taps on
 * its job area to onJob, passing the row's position. The holder finds its views once in field
 * initialisers. Each bind rewrites the text, the image and both listeners.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.JobRecruitRetrieveResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.home.R;
import com.peltaren.widget.view.RoundAngleImageView;

public class SearchCompanyAdapter extends AppAdapter<JobRecruitRetrieveResp> {

    private OnItemChildClickListener onItemChildClickListener;
    private OnItemsClickListener onItemsClickListener;

    public SearchCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Callback for the two tap targets inside a row; both methods get the same position that
     * onBindView was called with.
     */
    public interface OnItemChildClickListener {

        void onJob(int position);

        void onChild(int position);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private View viewLine;
        /**
         * These initialisers run once the superclass constructor call in ViewHolder() has
         * returned, so findViewById looks up views in the layout passed to it.
         */
        private RoundAngleImageView imgCover = findViewById(R.id.img_cover);
        private TextView tvCompanyName = findViewById(R.id.tv_company_name);
        private TextView tvDesc = findViewById(R.id.tv_desc);
        private ImageView imgMore = findViewById(R.id.img_more);
        private TextView tvPositionCount = findViewById(R.id.tv_position_count);

        private RelativeLayout ryCompany = findViewById(R.id.ry_company);
        private RelativeLayout ryJob = findViewById(R.id.ry_job);



        private ViewHolder() {
            super(R.layout.item_search_company);

        }

        @Override
        public void onBindView(int position) {
            JobRecruitRetrieveResp item = getItem(position);
            tvCompanyName.setText(item.getCname());
            GlideUtils.setImageUrl(getContext(),imgCover,item.getLogo());
            // The count sits in one font colour and the fixed label in another, and Html.fromHtml
            // turns the markup into styled text; with a count of 5, a coloured 5 appears before
            // the label.
            String str = "<font color='#0971FE'>" + item.getNumber() + "</font>"+"<font color='#767985'>个在招职位</font>";
            tvPositionCount.setText(Html.fromHtml(str));
            tvDesc.setText(item.getCompanyNature() + "丨" + item.getCompanyScale());


            // Both listeners are replaced on every bind, so a recycled holder reports the position
            // of the item it now shows.
            ryCompany.setOnClickListener(v -> {
                onItemChildClickListener.onChild(position);
            });
            ryJob.setOnClickListener(v -> {
                onItemChildClickListener.onJob(position);
            });
        }

    }
}
