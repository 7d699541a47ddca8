/*
 * Builds a bottom dialog with two controls. A row opens a position-selection screen through
 * ARouter, and a confirm button notifies the OnItemsClickListener set through setListener.
 */
package com.peltaren.common.dialog.invitation;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.listener.OnItemsClickListener;

/**
 * desc   : 选择职位弹窗
 */
public class SelectPositionDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {
        private RelativeLayout rySelectPosition;
        private AppCompatButton btnConfirm;
        private OnItemsClickListener onItemsClickListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_select_position);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);

            rySelectPosition = findViewById(R.id.ry_select_position);
            btnConfirm = findViewById(R.id.btn_confirm);

            rySelectPosition.setOnClickListener(v -> {
                // Navigates by route path; nothing returned from that screen is read here.
                ARouter.getInstance().build("/module_home/SelectPosition").navigation();
            });

            btnConfirm.setOnClickListener(v -> {
                // Always passes 1 rather than a list index. The dialog stays open because nothing
                // here dismisses it, and setListener must be called before this button is pressed.
                onItemsClickListener.onClick(1);
            });
        }

        public Builder setListener(OnItemsClickListener onItemsClickListener) {
            this.onItemsClickListener = onItemsClickListener;
            return this;
        }


    }
}
