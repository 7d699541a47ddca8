/*
 * Slices the birth date and sex digit out of a 15- or 18-digit number and checks that they are
 * digits. It then works out full years of age from the current calendar and returns all three
 * values as strings in a map.
 */
package com.peltaren.common.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads birth date, age and sex out of a Chinese resident ID number.
 */
public class IdCardUtils {

    /**
     * 根据身份证号获取出生日期、年龄和性别
     *
     * @param idCard 18 位或 15 位身份证号
     * @return "birthday"（yyyy-MM-dd）、"age"（周岁）、"sexCode"（"M" 男 / "F" 女）；
     * 号码为空、位数不对或出生日期不是数字时返回空 Map
     */
    public static Map<String, String> getBirAgeSex(String idCard) {
        Map<String, String> map = new HashMap<>();
        if (idCard == null) {
            return map;
        }
        // Surrounding spaces are removed before the length check.
        idCard = idCard.trim();
        String birth;
        int sexDigit;
        if (idCard.length() == 18) {
            // Digits 7-14 are yyyyMMdd, digit 17 is odd for men and even for women.
            birth = idCard.substring(6, 14);
            sexDigit = idCard.charAt(16) - '0';
        } else if (idCard.length() == 15) {
            // The old 15-digit form has a two-digit year of the 1900s and the sex in the last digit.
            birth = "19" + idCard.substring(6, 12);
            sexDigit = idCard.charAt(14) - '0';
        } else {
            return map;
        }
        // Only digits are checked, not real month or day values, so a month of 13 still passes.
        if (!birth.matches("\\d{8}") || sexDigit < 0 || sexDigit > 9) {
            return map;
        }
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // One year less until this year's birthday has come.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            // With a birth month of 8 and a current month of 5, the plain year difference drops by
            // one; a birthday later in the current month does the same.
            age--;
        }
        map.put("birthday", birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8));
        map.put("age", String.valueOf(age));
        // Odd digits give "M"; even ones, including 0, give "F".
        map.put("sexCode", sexDigit % 2 == 1 ? "M" : "F");
        return map;
    }
}
