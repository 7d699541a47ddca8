/*
 * Lists FindAllCompanyResp entries, showing each entry's company name and position in an
 * item_intention_child row.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.FindAllCompanyResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;

public class IntentionChildAdapter extends AppAdapter<FindAllCompanyResp> {

    public IntentionChildAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public IntentionChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntentionChildAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        /**
         * Field initializers run after the super constructor has received the layout, so these
         * lookups happen once per holder and are reused on every bind.
         */
        TextView tvCompany = findViewById(R.id.tv_company);
        TextView tv_job_one = findViewById(R.id.tv_job_one);

        private ViewHolder() {
            super(R.layout.item_intention_child);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            FindAllCompanyResp companyResp = getItem(position);
            // Both texts are set on each bind, so a recycled row never keeps the previous entry's
            // company or position.
            tvCompany.setText(companyResp.getCompany());
            tv_job_one.setText(companyResp.getPosition());
        }
    }
}
