/*
 * Shows one item_cancel_theinterview row per string. onBindView writes nothing, so every row shows
 * the layout's fixed content and the string values are never displayed.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class CancelTheInterviewAdapter extends AppAdapter<String> {

    public CancelTheInterviewAdapter(Context context) {
        super(context);
    }

    @Override
    public CancelTheInterviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CancelTheInterviewAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_cancel_theinterview);
        }

        /**
         * No views are looked up in the constructor, because binding sets nothing on them.
         */
        @Override
        public void onBindView(int position) {

        }
    }
}
