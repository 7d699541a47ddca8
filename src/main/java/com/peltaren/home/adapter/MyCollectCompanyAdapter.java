/*
 * Lists saved entries by the company nested in each one: logo, display name, city and a one-line
 * description. Row taps go to the listener by position, which must be set before the first tap.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.selnoto.entry.response.JobPositionResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.home.R;
import com.peltaren.widget.view.RoundAngleImageView;

public class MyCollectCompanyAdapter extends AppAdapter<JobPositionResp> {

    public OnItemsClickListener onItemsClickListener;

    public MyCollectCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private RoundAngleImageView imgCompanyCover;
        private TextView tvCompanyName;
        private TextView tvDesc;
        private TextView tvAddress;

        private ViewHolder() {
            super(R.layout.item_my_collect_company);
            imgCompanyCover = findViewById(R.id.img_company_logo);
            tvCompanyName = findViewById(R.id.tv_company_name);
            tvDesc = findViewById(R.id.tv_desc);
            tvAddress = findViewById(R.id.tv_address);
        }

        @Override
        public void onBindView(int position) {
            // Only the nested company is shown; getJobCompany must return a non-null value, or the
            // calls below throw NullPointerException.
            CompanyDataDetailsResp jobCompany = getItem(position).getJobCompany();
            GlideUtils.setImageUrl(getContext(),imgCompanyCover,jobCompany.getLogo());
            // The outside name is preferred, and the registered company name is used only when the
            // outside name is null or empty.
            tvCompanyName.setText(TextUtils.isEmpty(jobCompany.getOutsideName())?jobCompany.getCompanyName():jobCompany.getOutsideName());
            tvAddress.setText(jobCompany.getCity());
            // Nature, scale and introduction are joined with the 丨 separator, so nature A, scale B
            // and introduction C give A丨B丨C.
            tvDesc.setText(jobCompany.getCompanyNature() + "丨" + jobCompany.getCompanyScale() +"丨"+ jobCompany.getCompanyIntroduce());
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
