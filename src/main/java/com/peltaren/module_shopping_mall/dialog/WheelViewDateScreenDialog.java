/*
 * Builds a bottom-anchored dialog from a date-screen layout and keeps references to its title,
 * start and end time views, control bar, reset button and confirm button. The builder attaches no
 * click handlers and defines no callback, so the dialog returns no value to its caller.
 */
package com.peltaren.module_shopping_mall.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.base.BaseDialog;
import com.peltaren.module_shopping_mall.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

public class WheelViewDateScreenDialog {
    public static final class Builder extends BaseDialog.Builder<WheelViewDateScreenDialog.Builder> {

        private TitleBar title;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private LinearLayout lyControl;
        private ShapeTextView tvReset;
        private ShapeTextView tvConfirm;

        public Builder(Context context) {
            super(context);
            // The layout is set here so that initView can find its views in it.
            setContentView(R.layout.dialog_wheel_view_date_screen);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            initView();
        }

        /**
         * Only performs view lookups. Each id must exist in dialog_wheel_view_date_screen.
         */
        private void initView() {
            title = findViewById(R.id.title);
            tvStartTime = findViewById(R.id.tv_start_time);
            tvEndTime = findViewById(R.id.tv_end_time);
            lyControl = findViewById(R.id.ly_control);
            tvReset = findViewById(R.id.tv_reset);
            tvConfirm = findViewById(R.id.tv_confirm);

        }

        /**
         * 选择时间
         */
        private void showTimeDialog() {

        }
    }
}
