/*
 * Shows a centered dialog with the registration and privacy notice. The text holds two links that
 * open pages in BrowserActivity, and two buttons either end the app's activities or dismiss the
 * dialog and notify a listener. The constructor inflates the layout, colors and links the two
 * spans, and routes both buttons to the shared onClick. setListener has to be called before the
 * confirm button is tapped, because the confirm branch calls the stored listener directly.
 */
package com.peltaren.common.dialog.customer;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.manager.ActivityStackManager;

public class AgreementDialog {

    public static final class Builder
            extends BaseDialog.Builder<AgreementDialog.Builder> {
        /**
         * The span offsets set below are fixed character indices into this exact string, so any
         * change to the wording must move those offsets with it.
         */
        String agreementText = "请你务必审慎阅读、充分理解“注册协议”和“隐私政策”各项条款。我们需要收集你的设备信息，你可在个人中心点击头像进入账号与安全查看，并管理你的授权。你可以阅读《注册协议》和《隐私政策》了解详细信息，如你同意，请点击“同意”开始接受我们的服务。";
        private TextView tvExit;
        private TextView tvConfirm;
        private TextView tvContent;
        public Builder.OnConfirmClickListener onConfirmClickListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_agreement);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            tvContent = findViewById(R.id.tv_content);
            tvExit = findViewById(R.id.tv_exit);
            tvConfirm = findViewById(R.id.tv_confirm);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(agreementText);
            // Opens the page keyed by KeyContact.AGREEMENT_SEVEN. Turning off the underline leaves
            // the accent color as the only visual mark of the link.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                    BrowserActivity.start(getContext(), KeyContact.AGREEMENT_SEVEN);
                }
            };
            // Opens the page keyed by KeyContact.AGREEMENT_FIVE and is styled the same way as the
            // first span.
            ClickableSpan clickableSpanTwo = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                    BrowserActivity.start(getContext(), KeyContact.AGREEMENT_FIVE);
                }
            };
            // A transparent highlight keeps LinkMovementMethod from painting a colored background
            // over a link while it is pressed.
            tvContent.setHighlightColor(getResources().getColor(android.R.color.transparent));
            // 78-84 为《注册协议》，85-91 为《隐私政策》
            stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 78, 84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 85, 91, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each clickable span covers the same range as its color span.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from becoming part of
            // the link.
            stringBuilder.setSpan(clickableSpan, 78, 84, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(clickableSpanTwo, 85, 91, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans,
            // so neither link would respond.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(stringBuilder);
            setOnClickListener(tvExit, tvConfirm);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Exit does not just close the dialog; it asks the activity stack manager to finish
            // all activities.
            if (view == tvExit) {
                ActivityStackManager.getInstance().finishAllActivities();
            } else if (view == tvConfirm) {
                // The dialog is dismissed first, then the listener is notified.
                dismiss();
                onConfirmClickListener.onClick();
            }
        }

        public Builder setListener(Builder.OnConfirmClickListener onConfirmClickListener) {
            this.onConfirmClickListener = onConfirmClickListener;
            return this;
        }

        public interface OnConfirmClickListener {
            void onClick();
        }


    }
}
