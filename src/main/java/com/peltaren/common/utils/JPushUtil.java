/*
 * Blank-string test for push payload fields; trim also removes control characters below the space
 * character.
 */
package com.peltaren.common.utils;

/**
 * Helpers for JPush message payloads.
 */
public class JPushUtil {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
