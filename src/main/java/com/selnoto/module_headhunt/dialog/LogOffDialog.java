/*
 * Builds a centered confirmation dialog for deregistering whose confirm button stays disabled
 * during a short countdown. The constructor inflates the layout and calls initView. initView wires
 * cancel to dismiss, wires confirm to the listener given through setListener, and posts the
 * countdown runnable to a handler. Each run posts itself again one second later until the counter
 * reaches zero.
 */
package com.selnoto.module_headhunt.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseDialog;
import com.peltaren.widget.view.SmartTextView;

public class LogOffDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnConfirmListener onConfirmListener;

        private LinearLayout llUiContainer;
        private SmartTextView tvUiTitle;
        private SmartTextView tvUiCancel;
        private View vUiLine;
        private TextView tvUiConfirm;
        /**
         * Start value of the countdown. run decrements before it checks, so 3 shows 确定(2), then
         * 确定(1), and the button is enabled about two seconds after construction.
         */
        private int time = 3;
        private TextView tvContent;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_log_off);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            initView();
        }

        private void initView() {
            llUiContainer = findViewById(R.id.ll_ui_container);
            tvUiTitle = findViewById(R.id.tv_ui_title);
            tvContent = findViewById(R.id.tv_content);
            tvUiCancel = findViewById(R.id.tv_ui_cancel);
            vUiLine = findViewById(R.id.v_ui_line);
            tvUiConfirm = findViewById(R.id.tv_ui_confirm);
            tvUiTitle.setText("注销猎头");
            tvUiCancel.setOnClickListener(view -> {
                dismiss();
            });
            // Unlike cancel, confirm does not dismiss the dialog itself; it only calls the
            // listener registered through setListener.
            tvUiConfirm.setOnClickListener(view -> {
                onConfirmListener.onConfirm();
            });
            // mHandler and countdownRunnable are field initializers. They run right after
            // super(context) and before the rest of the constructor calls initView, so both are
            // already set when this post happens.
            mHandler.post(countdownRunnable);
        }
        private Handler mHandler=new Handler();
        // Counts down once per second, keeping the confirm button disabled until it reaches zero
        private Runnable countdownRunnable=new Runnable(){
            @Override
            public void run() {
                // Decrementing first means the immediate first post already shows one less than
                // the start value. On the run where the counter reaches zero the runnable is not
                // posted again, which ends the loop.
                time = time-1;
                if(time>0){
                    mHandler.postDelayed(countdownRunnable,1000);
                    tvUiConfirm.setText("确定(" + time + ")");
                    tvUiConfirm.setEnabled(false);
                    tvUiConfirm.setTextColor(getResources().getColor(R.color.common_button_disable_color));
                }else {
                    tvUiConfirm.setEnabled(true);
                    tvUiConfirm.setText("确定");
                    tvUiConfirm.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        };

        public Builder setListener(OnConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        public interface OnConfirmListener {
            void onConfirm();
        }
    }
}
