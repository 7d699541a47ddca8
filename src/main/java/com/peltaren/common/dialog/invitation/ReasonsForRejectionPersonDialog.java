/*
 * Builds a bottom dialog that shows eight fixed reasons why a candidate declined, laid out in a
 * three-column grid, and reports the name of the chosen reason. The constructor binds the views,
 * attaches the adapter, wires the title bar, loads the reasons and then installs the tap handler.
 * That handler keeps one item flagged and stores its index in checkPosition. Only the confirm
 * button reports a choice: it passes the name to the OnConfirmListener from setListener and then
 * dismisses. Both title bar buttons only close the dialog.
 */
package com.peltaren.common.dialog.invitation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.ReasonsForRejectionPersonResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.adapter.ReasonsForRejectionPersonAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 面试人员拒绝的原因
 */
public class ReasonsForRejectionPersonDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>{
        private RecyclerView recyclerView;
        private ReasonsForRejectionPersonAdapter adapter;
        private TitleBar titleBar;
        private OnConfirmListener onConfirmListener;
        private AppCompatButton btnConfirm;
        /**
         * Defaults to 0, which matches the first reason being created as selected in initData.
         */
        private int checkPosition;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_reasons_for_rejection_person);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);

            recyclerView = findViewById(R.id.recyclerView);
            titleBar = findViewById(R.id.title);
            // The confirm button is the view with id btn_login_commit in this layout.
            btnConfirm = findViewById(R.id.btn_login_commit);

            // With three columns, the eight reasons fill rows of 3, 3 and 2.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new ReasonsForRejectionPersonAdapter(getContext());
            recyclerView.setAdapter(adapter);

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
                    // Closes the dialog without reporting a reason; only btnConfirm reports one.
                    dismiss();
                }
            });

            initData();

            // Tapping index 4 sets checkPosition to 4, flags only the fifth reason and redraws the
            // grid once, after the loop ends.
            adapter.setOnItemsClickListener(position -> {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        checkPosition = position;
                        adapter.getData().get(i).setSelect(true);
                    } else {
                        adapter.getData().get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            });

            btnConfirm.setOnClickListener(v -> {
                // onConfirmListener is used without a null check, so setListener must be called
                // first. The name is reported before the dialog is dismissed.
                onConfirmListener.onContent(adapter.getData().get(checkPosition).getName());
                dismiss();
            });
        }

        public Builder setListener(ReasonsForRejectionPersonDialog.Builder.OnConfirmListener listener) {
            onConfirmListener = listener;
            return this;
        }

        private void initData() {
            List<ReasonsForRejectionPersonResp> gridDatta = new ArrayList<>();
            gridDatta.add(new ReasonsForRejectionPersonResp("行业不匹配", true));
            gridDatta.add(new ReasonsForRejectionPersonResp("福利太少", false));
            gridDatta.add(new ReasonsForRejectionPersonResp("不符合薪资要求", false));
            gridDatta.add(new ReasonsForRejectionPersonResp("对项目不感兴趣", false));
            gridDatta.add(new ReasonsForRejectionPersonResp("面试时间有冲突", false));
            gridDatta.add(new ReasonsForRejectionPersonResp("公司距离太远", false));
            gridDatta.add(new ReasonsForRejectionPersonResp("已经找到工作了", false));
            gridDatta.add(new ReasonsForRejectionPersonResp("其他原因", false));
            adapter.setData(gridDatta);
        }

        /**
         * Receives the display name of the reason that is selected when confirm is pressed.
         */
        public interface OnConfirmListener {
            /**
             * 选择的点击事件
             */
            void onContent(String content);
        }




    }
}
