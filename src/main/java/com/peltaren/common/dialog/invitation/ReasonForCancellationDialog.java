/*
 * Builds a bottom dialog that lists four fixed reasons for cancelling an interview and reports the
 * name of the chosen reason. The constructor inflates the layout, attaches the adapter, loads the
 * reasons and registers the title bar and tap handlers. Each tap keeps exactly one item flagged
 * and stores its index in checkPosition. The title bar's right button closes the dialog and passes
 * that item's name to the listener set through setListener or setOnItemsClickListener. OnListener
 * lets a caller receive that name through onConfirm instead of onTime.
 */
package com.peltaren.common.dialog.invitation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.ReasonForCancellationResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.adapter.ReasonForCancellationAdapter;
import com.peltaren.common.listener.OnItemTimeClickListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 面试取消原因弹窗
 */
public class ReasonForCancellationDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {
        private ReasonForCancellationAdapter adapter;
        private RecyclerView recyclerView;
        private TitleBar titleBar;
        public OnItemTimeClickListener onItemsClickListener;
        /**
         * Index of the selected reason. Its default of 0 matches the first reason, which initData
         * creates as selected, so confirming without a tap reports that first reason.
         */
        private int checkPosition;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_reason_for_cancellation);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);

            recyclerView = findViewById(R.id.recyclerView);
            titleBar = findViewById(R.id.title);

            adapter = new ReasonForCancellationAdapter(getContext());
            recyclerView.setAdapter(adapter);

            // Runs after the adapter is created and attached, because it hands the reason list to
            // that adapter.
            initData();
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onLeftClick(View v) {
                    dismiss();
                }

                @Override
                public void onRightClick(View v) {
                    // The dialog is dismissed first and the name is reported after. The listener
                    // is called without a null check, so it must be set before this button is
                    // pressed.
                    dismiss();
                    onItemsClickListener.onTime(adapter.getData().get(checkPosition).getName());
                }
            });

            // Keeps a single selection: tapping index 2 sets checkPosition to 2 and the flags to
            // false, false, true, false, then redraws the whole list once.
            adapter.setOnItemsClickListener(position -> {
                for (int i = 0; i < adapter.getData().size(); i++){
                    if (i == position){
                        checkPosition = position;
                        adapter.getData().get(i).setSelect(true);
                    }else {
                        adapter.getData().get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            });

        }

        public Builder setListener(OnItemTimeClickListener onItemsClickListener) {
            this.onItemsClickListener = onItemsClickListener;
            return this;
        }


        private void initData() {
            List<ReasonForCancellationResp> data = new ArrayList<>();
            data.add(new ReasonForCancellationResp("双方协商取消", true));
            data.add(new ReasonForCancellationResp("已停止招聘", false));
            data.add(new ReasonForCancellationResp("已有合适人群", false));
            data.add(new ReasonForCancellationResp("其他原因", false));
            adapter.setData(data);
        }

        /**
         * Has the same effect as setListener but returns nothing, so it cannot be chained.
         */
        public void setOnItemsClickListener(OnItemTimeClickListener onItemsClickListener) {
            this.onItemsClickListener = onItemsClickListener;
        }
    }

    /**
     * Told of the chosen reason; setListener takes it as an OnItemTimeClickListener.
     */
    public interface OnListener extends OnItemTimeClickListener {

        void onConfirm(String content);

        /**
         * Forwards the string that onTime receives, which here is a reason name and not a time, to
         * onConfirm.
         */
        @Override
        default void onTime(String time) {
            onConfirm(time);
        }
    }
}
