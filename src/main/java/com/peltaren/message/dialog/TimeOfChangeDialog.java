/*
 * Builds a bottom-anchored dialog from the dialog_time_of_change layout that lists two fixed
 * date-time strings in a vertical RecyclerView through TimeOfChangeAdapter. The constructor
 * inflates the layout, wires tv_esc as the only click source, attaches the adapter and then fills
 * it. Tapping tv_esc dismisses the dialog.
 */
package com.peltaren.message.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.base.BaseDialog;
import com.peltaren.message.R;
import com.peltaren.message.adapter.TimeOfChangeAdapter;

import java.util.ArrayList;
import java.util.List;

public class TimeOfChangeDialog{
    public static final class Builder extends BaseDialog.Builder<Builder>{
        private TextView mEsc;
        private RecyclerView recyclerView;
        /**
         * Backing list for the adapter; initData appends to it, so a repeated call would duplicate
         * the entries.
         */
        private List<String> list = new ArrayList<>();
        private TimeOfChangeAdapter adapter;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_time_of_change);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            recyclerView = findViewById(R.id.recyclerView);
            mEsc = findViewById(R.id.tv_esc);
            setOnClickListener(mEsc);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new TimeOfChangeAdapter(getContext());

            recyclerView.setAdapter(adapter);

            // Runs last because it hands the list to the adapter created two steps earlier.
            initData();
        }

        private void initData() {
            // Entries use a year-month-day hour:minute text form and are shown as plain strings,
            // not parsed dates.
            list.add("2021-02-25 09:00");
            list.add("2021-02-26 14:00");
            adapter.setData(list);
        }

        @Override
        public void onClick(View v) {
            // Compares ids, so only the view with the tv_esc id dismisses the dialog.
            if (v.getId() == R.id.tv_esc){
                dismiss();
            }
        }
    }
}
