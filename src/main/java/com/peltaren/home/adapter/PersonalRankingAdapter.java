/*
 * Creates one item_personal_ranking row per string item. Binding changes nothing, and
 * getItemViewType defers to the base class, so every row shows the inflated layout as is.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class PersonalRankingAdapter extends AppAdapter<String> {


    public PersonalRankingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {


        private ViewHolder() {
            super(R.layout.item_personal_ranking);

        }


        @Override
        public void onBindView(int position) {
        }
    }
}
