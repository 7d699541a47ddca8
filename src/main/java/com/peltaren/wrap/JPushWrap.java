/*
 * Carries an Activity reference together with an int type and an extra String. getInstance returns
 * a new holder that stores the Activity reference itself, not a copy of its state.
 */
package com.peltaren.wrap;

import android.app.Activity;

/**
 * 包装类
 */
public class JPushWrap {

    public Activity activity;

    public int type;

    /** 附加内容 */
    public String extra;

    public JPushWrap(Activity activity, int type, String extra) {
        this.activity = activity;
        this.type = type;
        this.extra = extra;
    }

    public static JPushWrap getInstance(Activity activity, int type, String extra) {
        return new JPushWrap(activity, type, extra);
    }

}
