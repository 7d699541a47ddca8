/*
 * Styles a status label by setting a drawable background and a matching text color together on the
 * given TextView. Each status helper sets both values, so calling another one fully replaces the
 * earlier look, while setTextColor changes only the color.
 */
package com.peltaren.common.utils;

import android.graphics.Color;
import android.widget.TextView;

import com.peltaren.common.R;

public class TextViewUtils {

    //设置拒绝状态
    public static void refuseBg(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_comm_refuse);
        textView.setTextColor(Color.parseColor("#767985"));
    }

    //    设置通过状态
    public static void adoptBg(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_common_adopt);
        textView.setTextColor(Color.parseColor("#0971FE"));
    }

    //  设置进行中状态
    public static void inProcessBg(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_common_in_process);
        textView.setTextColor(Color.parseColor("#FFB149"));
    }

    //设置颜色
    public static void setTextColor(TextView textView, int color) {
        // The color is an ARGB int, such as the result of Color.parseColor, not a resource id.
        textView.setTextColor(color);
    }
}
