package com.peltaren.common.other;

/**
 * desc   : startActivityForResult 的 requestCode 常量
 */
public class IntentResultKey {
    /**
     * The request code is 101. It must differ from other codes handled by the same Activity.
     */
    public static final int INSURED_PEOPLE101 = 101;
}
