/*
 * Builds a dialog that inflates dialog_increase_number, anchors it to the bottom of the screen and
 * uses the bottom animation. The builder adds no views or listeners of its own.
 */
package com.peltaren.common.dialog.customer;

import android.content.Context;
import android.view.Gravity;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;

public class IncreaseNumberDialog {
    public static final class Builder<T>
            extends BaseDialog.Builder<IncreaseNumberDialog.Builder<T>> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_increase_number);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
        }
    }
}
