/*
 * Builds a centered dialog from the dialog_accept_invitation layout with the toast animation
 * style, where the close image only dismisses it and the commit button dismisses it and then shows
 * a confirmation toast.
 */
package com.peltaren.message.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.peltaren.base.BaseDialog;
import com.peltaren.message.R;
import com.hjq.toast.ToastUtils;

public class AcceptInvitationDialog  {

    public static final class Builder extends BaseDialog.Builder<AcceptInvitationDialog.Builder> {

        private final AppCompatImageView mImgClose;
        private AppCompatButton btnLook;
        private final AppCompatButton btnConfirm;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_accept_invitation);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);

            mImgClose = findViewById(R.id.img_close);
            btnConfirm = findViewById(R.id.btn_commit);


            setOnClickListener(mImgClose, btnConfirm);
        }


        @Override
        public void onClick(View v) {
            // Views are matched by reference against the fields filled in the constructor, so only
            // the two views passed to setOnClickListener there can reach these branches.
            if (v == mImgClose) {
                dismiss();
            } else if (v == btnConfirm) {
                // The toast goes through ToastUtils rather than the dialog's own views, so it can
                // still appear after the dialog is gone.
                dismiss();

                ToastUtils.show("反馈已提交");
            }
        }
    }
}
