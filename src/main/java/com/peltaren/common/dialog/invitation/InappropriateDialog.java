/*
 * Builds a popup window with a dimmed backdrop. Its content view is given a speech-bubble
 * background from ArrowDrawable, with a white body and an arrow on the bottom edge, aligned to the
 * end side.
 */
package com.peltaren.common.dialog.invitation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.peltaren.base.BasePopupWindow;
import com.peltaren.common.R;
import com.peltaren.common.other.ArrowDrawable;

/**
 *    desc   : 气泡对话框
 */
public class InappropriateDialog {

    public static final class Builder
            extends BasePopupWindow.Builder<Builder> {
         public Builder(Context context) {
            super(context);

            // The layout has to be set first, because the arrow background below is applied to
            // getContentView().
            setContentView(R.layout.dialog_inappropriate);
            // This dims whatever lies behind the popup by 0.4. The bubble's 10 dp shadow is
            // converted to pixels with the display density and then cast to int, so at density 3.0
            // it becomes 30 px.
            setBackgroundDimAmount(0.4f);

            // 剪头的方向，剪头和重心的位置
            // 剪头箭头对齐，剪头阴影大小，背景颜色
            new ArrowDrawable.Builder(context)
                    .setArrowOrientation(Gravity.BOTTOM)
                    .setArrowGravity(Gravity.END)
                    .setShadowSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f,getResources().getDisplayMetrics()))
                    .setBackgroundColor(Color.WHITE)
                    .apply(getContentView());
        }
    }
}
