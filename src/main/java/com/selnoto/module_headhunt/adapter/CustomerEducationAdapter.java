/*
 * Shows ChildAllScreenResp entries as a list of names, coloring selected entries #00D2B2 and all
 * others #161616. When a title has been given through setTitle, each bind rewrites the entry's own
 * select flag to true only when its name equals that title, so the highlight follows the title.
 * With no title set, the entry keeps whatever flag it already carries. Taps pass the bound
 * position to the listener from setOnItemsClickListener, which is called directly and so has to be
 * set before items can be tapped.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

public class CustomerEducationAdapter extends AppAdapter<ChildAllScreenResp>{

    /**
     * Name matched against each item on bind; null or empty leaves every item's select flag as it
     * is.
     */
    private String title;
    private OnItemsClickListener onItemsClickListener;
    public CustomerEducationAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this so it can be chained with setOnItemsClickListener.
     */
    public CustomerEducationAdapter setTitle(String title) {
        this.title = title;
        return this;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CustomerEducationAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvCityName;

        private ViewHolder() {
            super(R.layout.item_customer_city);
            initView();
        }

        @Override
        public void onBindView(int position) {

            ChildAllScreenResp childAllScreenResp = getItem(position);
            if (!TextUtils.isEmpty(title)){
                // The comparison is exact and case-sensitive, and the flag is written onto the
                // item object itself, so it stays set after the bind.
                if (title.equals(childAllScreenResp.getName())){
                    childAllScreenResp.setSelect(true);
                }else {
                    childAllScreenResp.setSelect(false);
                }
            }
            if (childAllScreenResp.isSelect()){
                tvCityName.setTextColor(Color.parseColor("#00D2B2"));
            }else {
                tvCityName.setTextColor(Color.parseColor("#161616"));
            }
            tvCityName.setText(childAllScreenResp.getName());
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            tvCityName = findViewById(R.id.tv_city_name);
        }
    }

    public CustomerEducationAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }

}
