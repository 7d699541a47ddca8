/*
 * Builds a centered dialog that uses the entry invitation layout and closes when its invitation
 * image is tapped. The constructor sets the layout, animation and gravity, looks up the views, and
 * registers the invitation image with the click handler.
 */
package com.peltaren.common.dialog.invitation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.widget.view.RoundAngleImageView;

/**
 * 自定义对话框
 */
public class EntryInvitationDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private ImageView img_invitation;
        private TextView tv_company_name;
        private RoundAngleImageView imageCover;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_entry_invitation);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);

            // These lookups must come after setContentView, because findViewById searches the
            // layout that was set just above.
            this.imageCover = findViewById(R.id.img_cover);
            this.img_invitation = findViewById(R.id.img_invitation);
            this.tv_company_name = findViewById(R.id.tv_company_name);

            // Only img_invitation is registered here, so onClick receives taps from that one view.
            setOnClickListener(img_invitation);
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // The reference comparison works because onClick is passed the same view instance that
            // the constructor stored.
            if (v == img_invitation) {
                dismiss();
            }

        }

        public Builder setData(String data) {
            return this;
        }
    }
}
