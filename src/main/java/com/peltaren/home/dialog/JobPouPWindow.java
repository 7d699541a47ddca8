/*
 * A popup window that slides in at the right edge over a dimmed background and shows the
 * dialog_job_classify layout. It looks up two lists. The first gets a vertical LinearLayoutManager
 * and a JobClassifyAdapter, while the second is only looked up.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.base.BaseDialog;
import com.peltaren.base.BasePopupWindow;
import com.peltaren.home.R;
import com.peltaren.home.adapter.JobClassifyAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 职位分类
 * -----------------------------------------------------------------------------------------------------------------
 */
public class JobPouPWindow {

    public static final class Builder
            extends BasePopupWindow.Builder<Builder> {

        private JobClassifyAdapter adapter;
        private WrapRecyclerView recyclerViewOne;
        private WrapRecyclerView recyclerViewTwo;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_job_classify);
            setAnimStyle(BaseDialog.ANIM_RIGHT);
            setGravity(Gravity.RIGHT);
            // A dim amount of 0.4f darkens what is behind the popup partway. 0 would leave it
            // undimmed and 1 would make it fully dark.
            setBackgroundDimAmount(0.4f);
            recyclerViewOne = findViewById(R.id.recycler_view_one);
            recyclerViewTwo = findViewById(R.id.recycler_view_two);
            // LinearLayoutManager defaults to a vertical orientation, so the first list scrolls
            // from top to bottom.
            recyclerViewOne.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new JobClassifyAdapter(getContext());
            recyclerViewOne.setAdapter(adapter);
        }
    }

}
