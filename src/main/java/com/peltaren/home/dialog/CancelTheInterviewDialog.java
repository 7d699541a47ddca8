/*
 * A bottom-sheet dialog that lists cancellation reasons in a WrapRecyclerView through
 * CancelTheInterviewAdapter. The constructor sets the layout, bottom gravity and bottom animation,
 * attaches the adapter and then calls initData to fill it.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.Gravity;

import com.peltaren.base.BaseDialog;
import com.peltaren.home.R;
import com.peltaren.home.adapter.CancelTheInterviewAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 取消约面理由
 * -----------------------------------------------------------------------------------------------------------------
 */
public class CancelTheInterviewDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private CancelTheInterviewAdapter adapter;
        private WrapRecyclerView recyclerView;
        private TitleBar titleBar;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_cancel_the_interview);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            recyclerView = findViewById(R.id.recycler_view);
            titleBar = findViewById(R.id.title);
            // The adapter is created and attached before initData runs, because initData writes
            // into this field. Calling initData any earlier would hit a null adapter.
            adapter = new CancelTheInterviewAdapter(getContext());
            recyclerView.setAdapter(adapter);
            initData();
        }

        /**
         * Builds a list of five empty strings and passes it to the adapter, so the adapter holds
         * five items whose text is empty.
         */
        private void initData(){
            List<String> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                list.add("");
            }
            adapter.setData(list);
        }
    }
}
