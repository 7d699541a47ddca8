/*
 * Builds a centered sign-in success dialog from the dialog_sign_in layout with the iOS-style
 * animation. setData writes one score into two HTML-styled lines, one for today's gain and one for
 * tomorrow's. The close icon and the confirm button both report position 0 to the listener and
 * then dismiss. onClick calls the listener directly, so setListener must be called before the
 * dialog can be tapped.
 */
package com.peltaren.integral.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.integral.R;

public class SignInSuccessDialog {
    public static final class Builder extends BaseDialog.Builder<SignInSuccessDialog.Builder> {

        private TextView tvGetIntegral;
        private TextView tvTomorrowGetIntegral;
        private ImageView imgClose;
        private TextView tvConfirm;
        public OnItemsClickListener onItemsClickListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_sign_in);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            // initView must run after setContentView, because findViewById can only find views in
            // the inflated layout.
            initView();
        }

        private void initView() {
            tvGetIntegral = findViewById(R.id.tv_get_integral);
            tvTomorrowGetIntegral = findViewById(R.id.tv_tomorrow_get_integral);
            imgClose = findViewById(R.id.img_close);
            tvConfirm = findViewById(R.id.tv_confirm);
            // Registers both views so that their taps reach onClick below; no other view is wired.
            setOnClickListener(imgClose, tvConfirm);
        }

        /**
         * Needs the views bound by the constructor. The score goes into the HTML unescaped, and in
         * today's line it is bold and padded by non-breaking spaces, so "5" shows as " 5 " between
         * the labels.
         */
        public Builder setData(String score){
            String todayHtml = "<font color='#161616'>获得</font>"
                    + "<font color='#FE790D'>" + "&nbsp;<B>"+ score + "</B>&nbsp;" + "</font><font color='#161616'>积分</font>";
            tvGetIntegral.setText(Html.fromHtml(todayHtml));

            String tomorrowHtml = "<font color='#767985'>明日签到可得</font>"
                    + "<font color='#FE790D'>" + score + "</font><font color='#767985'>积分</font>";
            tvTomorrowGetIntegral.setText(Html.fromHtml(tomorrowHtml));
            return this;
        }

        public Builder setListener(OnItemsClickListener onItemsClickListener) {
            this.onItemsClickListener = onItemsClickListener;
            return this;
        }


        @SingleClick()
        @Override
        public void onClick(View v) {
            // Both branches send 0, so the listener cannot tell close from confirm; each branch
            // dismisses after notifying.
            if (v == imgClose){
                onItemsClickListener.onClick(0);
                dismiss();
            }else if (v == tvConfirm){
                onItemsClickListener.onClick(0);
                dismiss();
            }
        }
    }
}
