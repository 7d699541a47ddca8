/*
 * Plain JUnit checks of the static utilities the screens use, run without the Android runtime.
 * Each test feeds fixed inputs and compares exact outputs, including inputs that must give an
 * empty or zero result.
 */
package com.peltaren.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.IdCardUtils;
import com.peltaren.common.utils.ParamUtils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

/**
 * The rules the screens rest on: ID-card reading, date and money arithmetic, URL parameters.
 */
public class CommonRulesTest {

    @Test
    public void idCardGivesBirthdaySexAndAge() {
        Map<String, String> man = IdCardUtils.getBirAgeSex("11010519490101001X");
        assertEquals("1949-01-01", man.get("birthday"));
        assertEquals("M", man.get("sexCode"));
        // The expected age follows the clock's current year, so the check holds in any year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1949), man.get("age"));
        // the old 15-digit form: year of the 1900s, sex in the last digit
        Map<String, String> woman = IdCardUtils.getBirAgeSex("110105800101002");
        assertEquals("1980-01-01", woman.get("birthday"));
        assertEquals("F", woman.get("sexCode"));
        // A number that is too short, one with letters in the date part, and null all give an
        // empty map rather than an error.
        assertTrue(IdCardUtils.getBirAgeSex("1101051949").isEmpty());
        assertTrue(IdCardUtils.getBirAgeSex("110105ABCDEFGH0011").isEmpty());
        assertTrue(IdCardUtils.getBirAgeSex(null).isEmpty());
    }

    @Test
    public void moneyIsExactAndRoundedHalfUp() {
        assertEquals("30.50", BigDecimalUtils.add("10", "20.5", 2));
        assertEquals("0.10", BigDecimalUtils.sub("0.3", "0.2", 2));
        // 1.5 × 0.25 = 0.375, which rounds half up to 0.38.
        assertEquals("0.38", BigDecimalUtils.mul("1.5", "0.25", 2));
        assertEquals("3.33", BigDecimalUtils.div("10", "3", 2));
        // 2.675 is rounded as the exact decimal given, so half up gives 2.68.
        assertEquals("2.68", BigDecimalUtils.round("2.675", 2));
    }

    @Test
    public void datesCompareAndCountMonths() {
        // Counted by month, so 2023-11 to 2025-01 is 14; the sign shows direction, and 2024/03 to
        // 2024/01 is -2.
        assertEquals(14, DateUtils.getMonthDiff("2023-11", "2025-01-15"));
        assertEquals(-2, DateUtils.getMonthDiff("2024/03", "2024/01"));
        assertEquals(0, DateUtils.getMonthDiff("soon", "2024-01"));
        assertTrue(DateUtils.isDateOneBigger("2024-03", "2024-02"));
        assertFalse(DateUtils.isDateOneBigger("2024-02", "2024-02"));
        assertFalse(DateUtils.isDateOneBigger("later", "2024-02"));
        // 30 February is rejected and gives 0, so parsing is not lenient.
        assertEquals(0, DateUtils.timeToStamp("2024-02-30"));
        assertEquals("01:02:05", DateUtils.formatDuringStr(3725000));
        // 90061000 ms is 1 day, 1 h, 1 min and 1 s; a negative input gives all zeros with no day
        // part.
        assertEquals("1天1小时1分1秒", DateUtils.formatDuring(90061000));
        assertEquals("0小时0分0秒", DateUtils.formatDuring(-5));
    }

    @Test
    public void urlParametersAreDecoded() {
        // The part after # is dropped, the percent-encoded title decodes to 张, and a key with no =
        // maps to an empty string.
        Map<String, String> params = ParamUtils.getUrlParam("rong://a/conversation/private?targetId=1&title=%E5%BC%A0&flag#top");
        assertEquals("1", params.get("targetId"));
        assertEquals("张", params.get("title"));
        assertEquals("", params.get("flag"));
        assertEquals(3, params.size());
        assertTrue(ParamUtils.getUrlParam("https://host/page").isEmpty());
    }
}
