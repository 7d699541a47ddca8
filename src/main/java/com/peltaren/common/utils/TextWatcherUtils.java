package com.peltaren.common.utils;

import android.text.Html;
import android.widget.TextView;

public class TextWatcherUtils {

    /**
     * 设置编辑框头部文案
     *
     * @param textView 目标控件
     * @param text     文案
     * @param color    文案颜色
     */
    public static void setMandatoryTitle(TextView textView, String text, String color) {
        // The red asterisk marks the field as required. color must be a value that font color
        // accepts, such as "#161616". text is inserted as HTML markup.
        textView.setText(Html.fromHtml("<font color='#EE5353'>*</font><font color='" + color + "'>" + text + "</font>"));
    }

    public static void setMandatoryTitle(TextView textView, String text) {
        // Same as the method above, with a fixed dark text colour.
        textView.setText(Html.fromHtml("<font color='#EE5353'>*</font><font color='" + "#161616" + "'>" + text + "</font>"));
    }

    //格式化电话号码138****0000
    public static String phoneFormat(String str) {
        // Keeps the first 3 and last 4 characters, so "13812340000" becomes "138****0000". The
        // input must be non-null and at least 4 characters long, or substring throws.
        return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
    }
}
