/*
 * Builds a bottom dialog for choosing why a job offer is refused. It reuses the cancellation
 * dialog's layout and adapter, with its own title and five fixed reasons. Taps keep one reason
 * flagged and store its index in checkPosition. The title bar's right button reports that reason's
 * name through the OnConfirmListener given to setListener and then dismisses; the left button only
 * dismisses.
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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 拒绝入职
 */
public class RefuseEntryDialog {
    public static final class Builder
            extends BaseDialog.Builder<Builder> {
        private RecyclerView recyclerView;
        private ReasonForCancellationAdapter adapter;
        private TitleBar titleBar;

        public OnConfirmListener onConfirmListener;
        /**
         * Starts at 0, in step with the first reason being created as selected.
         */
        private int checkPosition;

        public Builder(Context context) {
            super(context);
            // Shares its layout with the cancellation dialog; setTitle below replaces the title
            // text.
            setContentView(R.layout.dialog_reason_for_cancellation);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);

            titleBar = findViewById(R.id.title);
            recyclerView = findViewById(R.id.recyclerView);

            adapter = new ReasonForCancellationAdapter(getContext());
            recyclerView.setAdapter(adapter);
            initData();
            titleBar.setTitle("拒绝入职原因");
            adapter.setOnItemsClickListener(position -> {

                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        checkPosition = position;
                        adapter.getData().get(i).setSelect(true);
                    } else {
                        adapter.getData().get(i).setSelect(false);
                    }
                    // The refresh runs inside the loop, once per item, so with five reasons it
                    // runs five times per tap. Only the last pass sees every flag updated.
                    adapter.notifyDataSetChanged();
                }
            });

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
                    // onConfirmListener is dereferenced directly, so setListener must be called
                    // before the right button is pressed. The name is reported before the dialog
                    // is dismissed.
                    onConfirmListener.onConfirm(adapter.getData().get(checkPosition).getName());
                    dismiss();
                }
            });

        }

        private void initData() {
            List<ReasonForCancellationResp> gridDatta = new ArrayList<>();
            gridDatta.add(new ReasonForCancellationResp("路程太远", true));
            gridDatta.add(new ReasonForCancellationResp("福利太少", false));
            gridDatta.add(new ReasonForCancellationResp("不符合薪资要求", false));
            gridDatta.add(new ReasonForCancellationResp("已经找到工作了", false));
            gridDatta.add(new ReasonForCancellationResp("其它原因", false));
            adapter.setData(gridDatta);
        }

        public Builder setListener(OnConfirmListener listener) {
            onConfirmListener = listener;
            return this;
        }

        /**
         * Receives the name of the reason chosen when the title bar's right button is pressed.
         */
        public interface OnConfirmListener {
            /**
             * 选择的点击事件
             */
            void onConfirm(String content);
        }

    }
}
