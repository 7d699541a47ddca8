/*
 * Builds a centered confirm dialog on BaseDialog.Builder. The constructor inflates the layout and
 * binds the title, message, button and divider views once. The setters write text and visibility
 * into those views and return the builder for chaining. onClick sends taps on the two buttons to
 * an optional OnListener. The listener is read only when a button is tapped, so setListener may be
 * called before or after the other setters.
 */
package com.peltaren.common.dialog.customer;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;

/**
 * Confirm dialog with a title, a message and a confirm and a cancel button. Passing null or ""
 * to setCancel leaves only the confirm button.
 */
public class MessageDialog {

    public static final class Builder
            extends BaseDialog.Builder<MessageDialog.Builder> {
        /**
         * All views are looked up once in the constructor and every setter writes straight into
         * them, so calling a setter twice keeps only the last value.
         */
        private final TextView tvTitle;
        private final TextView tvMessage;
        private final TextView tvCancel;
        private final View vLine;
        private final TextView tvConfirm;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_message);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            tvTitle = findViewById(R.id.tv_message_title);
            tvMessage = findViewById(R.id.tv_message_message);
            tvCancel = findViewById(R.id.tv_message_cancel);
            vLine = findViewById(R.id.v_message_line);
            tvConfirm = findViewById(R.id.tv_message_confirm);
            // Only these two views are routed to onClick; taps on the title, the message or the
            // divider do nothing.
            setOnClickListener(tvCancel, tvConfirm);
        }

        public Builder setTitle(CharSequence text) {
            // The title row stays hidden until a title is given, so a message-only dialog has no
            // blank gap at the top.
            tvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            tvTitle.setText(text);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            tvMessage.setText(text);
            return this;
        }

        /**
         * Sets the message from HTML, e.g. with font tags to color part of it.
         */
        public Builder setMessageHtml(String html) {
            // Html.fromHtml turns the markup into styled text, which then goes through setMessage
            // like any plain text.
            return setMessage(Html.fromHtml(html));
        }

        public Builder setConfirm(CharSequence text) {
            tvConfirm.setText(text);
            return this;
        }

        /**
         * Sets the cancel text; null or "" hides the cancel button and its divider.
         */
        public Builder setCancel(CharSequence text) {
            // One visibility value drives both views, so the divider is never shown beside a
            // hidden cancel button.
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
            // Either button closes the dialog before the listener runs, so listeners need not
            // dismiss it themselves.
            if (view == tvConfirm) {
                dismiss();
                // The listener is optional; with none set, a tap only closes the dialog.
                if (listener != null) {
                    listener.onConfirm(getDialog());
                }
            } else if (view == tvCancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }
    }

    /**
     * Only onConfirm has no body, so a lambda can serve as the whole listener when cancel needs no
     * handling.
     */
    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * Called after the cancel button closed the dialog; does nothing by default.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
