/*
 * A dialog builder that only passes the context on to BaseDialog.Builder. It sets no layout,
 * gravity or animation of its own.
 */
package com.peltaren.home.dialog;

import android.content.Context;

import com.peltaren.base.BaseDialog;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 入职
 * -----------------------------------------------------------------------------------------------------------------
 */
public class EntryDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

    }
}
