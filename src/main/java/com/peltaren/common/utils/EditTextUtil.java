/*
 * Rewrites a money EditText in place. It splits the text at the first dot, trims the integer and
 * decimal parts, and sets the text back only when something changed.
 */
package com.peltaren.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Input clean-up for money fields.
 */
public class EditTextUtil {

    /**
     * 金额输入：最多保留两位小数，整数部分最多 integerLength 位；".5" 变为 "0.5"，"05" 变为 "5"。
     * 内容被修正时重新设置文字并把光标移到末尾。
     */
    public static void keepTwoDecimals(EditText editText, int integerLength) {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String result = text;
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        int dot = result.indexOf('.');
        String integer = dot < 0 ? result : result.substring(0, dot);
        // Further dots are removed from the decimal part, so "1.2.3" becomes "1.23".
        String decimal = dot < 0 ? null : result.substring(dot + 1).replace(".", "");
        // Keeps at least one digit, so "000" becomes "0", not empty.
        while (integer.length() > 1 && integer.startsWith("0")) {
            integer = integer.substring(1);
        }
        if (integer.length() > integerLength) {
            integer = integer.substring(0, integerLength);
        }
        if (decimal != null && decimal.length() > 2) {
            decimal = decimal.substring(0, 2);
        }
        result = decimal == null ? integer : integer + "." + decimal;
        // Setting text only on change matters when this runs from a TextWatcher: the second pass
        // finds nothing to fix and stops. For example, "007.456" with integerLength 6 becomes
        // "7.45".
        if (!result.equals(text)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
