/*
 * Builds a centered interview invitation dialog whose text and logo come from a JSON string.
 * setData parses that string into PushCustomerResp with Gson. It then fills the time, the
 * invitation sentence and the company name, and loads the logo through GlideUtils. The close image
 * and the look-interview button both route their taps to onClick, which dismisses the dialog when
 * the close image is tapped.
 */
package com.peltaren.common.dialog.invitation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.response.PushCustomerResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.widget.view.RoundAngleImageView;
import com.google.gson.Gson;

/**
 *    desc   : 自定义对话框
 */
public class InvitationDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private RoundAngleImageView imgCover;
        private ImageView imageClose;
        private AppCompatButton btn_look_interview;
        private TextView tv_tips;
        private TextView tv_create_time;
        private TextView tv_company_name;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_interview_invitation);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            this.imageClose = findViewById(R.id.img_close);
            this.imgCover = findViewById(R.id.img_jb_cover);
            this.tv_create_time = findViewById(R.id.tv_create_time);
            this.tv_tips = findViewById(R.id.tv_tips);
            this.tv_company_name = findViewById(R.id.tv_company_name);
            this.btn_look_interview = findViewById(R.id.btn_look_interview);

            // Both views share the single onClick handler, which tells them apart by reference.
            setOnClickListener(imageClose,btn_look_interview);
        }

        @Override
        @SingleClick
        public void onClick(View v) {
            if (v == imageClose){
                dismiss();
            }else if (v == btn_look_interview){

            }
        }

        public Builder setData(String data) {
            // Gson returns null for a null or empty string, so the getter calls below would then
            // throw a NullPointerException; the caller must pass a JSON object.
            PushCustomerResp pushCustomerResp = new Gson().fromJson(data,PushCustomerResp.class);
            // The time label shows the value of getData() from the parsed response.
            tv_create_time.setText(pushCustomerResp.getData());
            // The value of getCreditScore() is concatenated between the two fixed parts of the
            // invitation sentence, and a null value appears as the text "null".
            tv_tips.setText("我们诚邀您参加"+pushCustomerResp.getCreditScore()+"的面试，期待您的回复");
            tv_company_name.setText(pushCustomerResp.getCompanyName());
            // The logo is loaded into the rounded cover view using the builder's context.
            GlideUtils.setImageUrl(getContext(),imgCover,pushCustomerResp.getLogo());

            // Returning the builder allows setData to be chained with the other builder calls
            // before the dialog is shown.
            return this;
        }

    }
}
