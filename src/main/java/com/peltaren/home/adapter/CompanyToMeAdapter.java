/*
 * Shows one item_company_to_me row per MeToCompanyEntry and reports taps by position through
 * OnItemsClickListener. Binding writes no entry data into the row.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnoto.entry.response.MeToCompanyEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

public final class CompanyToMeAdapter extends AppAdapter<MeToCompanyEntry> {
    public CompanyToMeAdapter(Context context) {
        super(context);
    }

    @Override
    public CompanyToMeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Public and read only when a row is tapped, so it can be set after binding but must be set
     * before the first tap.
     */
    public OnItemsClickListener onItemsClickListener;

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_company_to_me);
        }

        @Override
        public void onBindView(int position) {
            // The whole row is the tap target, and the position captured at bind time is the one
            // passed to onClick.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
