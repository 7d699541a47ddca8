/*
 * Builds a centered payment-password dialog. The constructor binds the amount line, the password
 * field and the two buttons, and blocks closing by an outside touch. setDesc fills the amount
 * through a string resource, and onClick checks the typed text before closing. The password is
 * read from the field only when confirm is tapped, and it reaches the listener only after the
 * dialog is dismissed.
 */
package com.peltaren.common.dialog.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.hjq.toast.ToastUtils;

/**
 * Dialog that asks for the 6-digit payment password under the amount being paid. Confirm hands
 * the password to the listener once all six digits are in; cancel only closes the dialog.
 */
public class PayPassDialog {

    /**
     * Length of a payment password.
     */
    private static final int PASSWORD_LENGTH = 6;

    public static final class Builder
            extends BaseDialog.Builder<PayPassDialog.Builder> {
        private final TextView tvMoney;
        private final EditText etPassword;
        private final TextView tvCancel;
        private final TextView tvConfirm;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_pay_pass);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            // Paying is a deliberate step, so a stray touch outside does not close it.
            setCanceledOnTouchOutside(false);
            tvMoney = findViewById(R.id.tv_pay_pass_money);
            etPassword = findViewById(R.id.et_pay_pass_password);
            tvCancel = findViewById(R.id.tv_pay_pass_cancel);
            tvConfirm = findViewById(R.id.tv_pay_pass_confirm);
            setOnClickListener(tvCancel, tvConfirm);
        }

        /**
         * Shows the amount, e.g. "100.00" as "¥100.00"; null or "" hides the amount line.
         */
        public Builder setDesc(String money) {
            tvMoney.setVisibility(TextUtils.isEmpty(money) ? View.GONE : View.VISIBLE);
            // The amount is formatted through the pay_pass_money string resource, so the
            // surrounding text and currency mark come from the resources, not from this code.
            tvMoney.setText(getContext().getString(R.string.pay_pass_money, money));
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == tvConfirm) {
                String password = etPassword.getText().toString();
                // Only the length is checked. "12345" has 5 characters, so the hint toast shows
                // and the dialog stays open for another try, while "123456" passes.
                if (password.length() != PASSWORD_LENGTH) {
                    ToastUtils.show(getString(R.string.pay_pass_hint));
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onConfirm(getDialog(), password);
                }
            } else if (view == tvCancel) {
                dismiss();
            }
        }
    }

    public interface OnListener {

        /**
         * Called after the dialog closed, with the six digits entered.
         */
        void onConfirm(BaseDialog dialog, String password);
    }
}
