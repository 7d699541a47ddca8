/*
 * Converts Chinese text to pinyin with the syllables joined with no separator; any exception is
 * printed and returns an empty string.
 */
package com.peltaren.common.sidebar;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtil {

    /**
     * 得到拼音
     */
    public static String getPingYin(String chinese) {
        try {
            return Pinyin.toPinyin(chinese, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
