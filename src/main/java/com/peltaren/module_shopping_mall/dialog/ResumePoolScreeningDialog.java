/*
 * Builder that only passes the context to the base builder. It sets no layout, position or
 * behavior.
 */
package com.peltaren.module_shopping_mall.dialog;

import android.content.Context;

import com.peltaren.base.BaseDialog;

public class ResumePoolScreeningDialog {
    public static final class Builder extends BaseDialog.Builder<ResumePoolScreeningDialog.Builder> {

        public Builder(Context context) {
            super(context);
        }
    }
}
