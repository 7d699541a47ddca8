/*
 * A centered dialog that shows the dialog_authentication_case layout with the toast animation. The
 * title bar's right button closes it, while the left button and the title do nothing.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.peltaren.base.BaseDialog;
import com.peltaren.home.R;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 认证案例
 * -----------------------------------------------------------------------------------------------------------------
 */
public class AuthenticationCaseDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private TitleBar titleBar;

        public Builder(Context context) {
            super(context);
            // The layout is set before the lookup by R.id.title, so that id has to exist in
            // dialog_authentication_case.
            setContentView(R.layout.dialog_authentication_case);
            setGravity(Gravity.CENTER);
            setAnimStyle(android.R.style.Animation_Toast);
            titleBar = findViewById(R.id.title);
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {

                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {
                    // Builder.this is needed because plain this here would be the anonymous
                    // listener, which has no dismiss method.
                    Builder.this.dismiss();
                }
            });
        }

    }
}
