/*
 * A bottom dialog that shows the dialog_interview_record layout with a RecyclerView backed by
 * InterviewRecordAdapter. The constructor sets the animation and gravity, then the layout, then
 * looks up the title bar and the list and attaches the adapter. It puts no data into the adapter.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.base.BaseDialog;
import com.peltaren.home.R;
import com.peltaren.home.adapter.InterviewRecordAdapter;
import com.hjq.bar.TitleBar;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 查看约面记录
 * -----------------------------------------------------------------------------------------------------------------
 */
public class InterviewRecordDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private TitleBar title;
        private RecyclerView recyclerView;
        private InterviewRecordAdapter adapter;

        public Builder(Context context) {
            super(context);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_interview_record);
            // The views are looked up only after setContentView, using the ids titleBar and
            // recyclerView, which have to exist in that layout.
            title = findViewById(R.id.titleBar);
            recyclerView = findViewById(R.id.recyclerView);
            adapter = new InterviewRecordAdapter(getContext());
            recyclerView.setAdapter(adapter);
        }
    }
}
