/*
 * Builder-made input dialog. The constructor inflates the layout, finds its views, and sends both
 * button clicks to one onClick. Confirm trims the text and stays open on empty input, showing a
 * toast. Otherwise it dismisses first and then calls the listener with the text. Cancel dismisses
 * and calls onCancel. Setters return the builder so calls chain before show().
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
 * Dialog with a title, one line of input and a confirm and a cancel button; confirm hands the
 * trimmed text to the listener. Passing null or "" to setCancel leaves only the confirm button.
 */
public class InputDialog {

    public static final class Builder
            extends BaseDialog.Builder<InputDialog.Builder> {
        private final TextView tvTitle;
        private final EditText etInput;
        private final TextView tvCancel;
        private final View vLine;
        private final TextView tvConfirm;
        /**
         * Stays null when no listener is set; then both buttons only close the dialog.
         */
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_input);
            // Opens with the iOS-style animation, centred on screen.
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            tvTitle = findViewById(R.id.tv_input_title);
            etInput = findViewById(R.id.et_input_message);
            tvCancel = findViewById(R.id.tv_input_cancel);
            vLine = findViewById(R.id.v_input_line);
            tvConfirm = findViewById(R.id.tv_input_confirm);
            // Both buttons share onClick, which tells them apart by view identity.
            setOnClickListener(tvCancel, tvConfirm);
        }

        public Builder setTitle(CharSequence text) {
            // An empty title hides the title view, so the dialog shows only input and buttons.
            tvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            tvTitle.setText(text);
            return this;
        }

        public Builder setHint(CharSequence text) {
            etInput.setHint(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            tvConfirm.setText(text);
            return this;
        }

        /**
         * Sets the cancel text; null or "" hides the cancel button and its divider.
         */
        public Builder setCancel(CharSequence text) {
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            tvCancel.setVisibility(visibility);
            vLine.setVisibility(visibility);
            tvCancel.setText(text);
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
                // Whitespace is trimmed, so "  ab " gives "ab" and all-space input counts as
                // empty.
                String content = etInput.getText().toString().trim();
                // Empty input keeps the dialog open, with the hint as the reminder.
                if (TextUtils.isEmpty(content)) {
                    CharSequence hint = etInput.getHint();
                    // Falls back to a fixed resource string when the field has no hint to show.
                    ToastUtils.show(TextUtils.isEmpty(hint) ? getString(R.string.input_dialog_empty) : hint);
                    return;
                }
                // The dialog is dismissed before the listener runs; getDialog() still returns it,
                // now closed.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(getDialog(), content);
                }
            } else if (view == tvCancel) {
                // Cancel never checks the input, so whatever was typed is dropped.
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }
    }

    public interface OnListener {

        /**
         * Called after the dialog closed, with the trimmed, non-empty input.
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * Called after the cancel button closed the dialog; does nothing by default.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
