/*
 * Builds a bottom-anchored dialog from the dialog_time_of_change layout that lists two fixed
 * choice strings in a vertical RecyclerView through TimeOfChangeAdapter. The constructor inflates
 * the layout, wires the tv_esc view as the only click source, attaches the adapter and then fills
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

public class ModeChangeDialog {
    public static final class Builder extends BaseDialog.Builder<Builder>{
        private TextView mEsc;
        private RecyclerView recyclerView;
        /**
         * Holds the entries handed to the adapter; initData appends to it, so each further call
         * would add the two strings again.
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

            // Must come after the adapter is created and attached, since initData passes the list
            // straight to that adapter.
            initData();
        }

        private void initData() {
            list.add("现场面试");
            list.add("视频面试");
            adapter.setData(list);
        }

        @Override
        public void onClick(View v) {
            // Matches by view id rather than by reference, so any clicked view with the tv_esc id
            // dismisses the dialog.
            if (v.getId() == R.id.tv_esc){
                dismiss();
            }
        }
    }
}
