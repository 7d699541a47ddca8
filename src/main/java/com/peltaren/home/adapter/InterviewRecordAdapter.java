/*
 * Inflates item_interview_record_new once per item in a String list. The item values are never
 * read, so the list size only sets how many identical rows appear.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class InterviewRecordAdapter extends AppAdapter<String> {

    public InterviewRecordAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InterviewRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InterviewRecordAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_interview_record_new);
        }

        /**
         * Binding is empty, so each row keeps whatever content the layout defines when it is
         * inflated.
         */
        @Override
        public void onBindView(final int position) {

        }

    }
}
