/*
 * Builder for a bottom sheet that offers three options plus a cancel entry. Each option reports
 * its index (0, 1 or 2) to the item listener and then closes the dialog, while the cancel entry
 * only closes it.
 */
package com.peltaren.common.dialog.user;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;

public class ModifyUserHeadDialog {
    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements View.OnClickListener {
        private TextView tvOne;
        private TextView tvTwo;
        private TextView tvThree;
        private TextView tvEsc;
        private OnItemClickListener onItemClickListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_modify_user_head);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            tvOne = findViewById(R.id.tv_one);
            tvTwo = findViewById(R.id.tv_two);
            tvThree = findViewById(R.id.tv_three);
            tvEsc = findViewById(R.id.tv_esc);
            // 设置点击事件
            setOnClickListener(tvOne, tvTwo, tvThree, tvEsc);
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // The listener must be set before any option is tapped, because these branches call it
            // directly.
            if (v == tvOne) {
                onItemClickListener.onClick(0);
                dismiss();
            }else if (v == tvTwo) {
                onItemClickListener.onClick(1);
                dismiss();
            }else if (v == tvThree) {
                onItemClickListener.onClick(2);
                dismiss();
            }else if (v == tvEsc) {
                dismiss();
            }
        }

        /**
         * Returns the builder so this call can be chained with the other builder setters.
         */
        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }



        public interface OnItemClickListener {
            void onClick(int position);
        }

    }
}
