/*
 * Static date helpers. Month differences come from a regex that finds the first year-month pair in
 * a string, and later-than checks go through TimeUtils.compareTo. Countdowns use integer division
 * of whole seconds.
 */
package com.peltaren.common.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date parsing, comparison and countdown formatting.
 */
public class DateUtils {

    /**
     * Four digits, one non-digit separator, then one or two month digits; find() takes the first
     * match anywhere, so "20240115", with no separator, does not match.
     */
    private static final Pattern YEAR_MONTH = Pattern.compile("(\\d{4})\\D(\\d{1,2})");

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳，解析失败返回 0
     */
    public static long timeToStamp(String time) {
        try {
            // Builds a new formatter on each call, in the default time zone and locale; a null or
            // unparsable input lands in the catch and gives 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 两个日期相差的月数（end - start），只看年和月
     *
     * @param start 以 yyyy?MM 开头的日期，例如 "2024-01"、"2024/01" 或 "2024-01-15"
     * @param end   同上
     * @return 例如 2024-01 到 2024-03 为 2；end 早于 start 时为负；无法解析时为 0
     */
    public static int getMonthDiff(String start, String end) {
        int[] s = yearMonth(start);
        int[] e = yearMonth(end);
        if (s == null || e == null) {
            return 0;
        }
        // For 2023-11 to 2024-02: (2024 - 2023) * 12 + (2 - 11) = 3. The month is not range
        // checked, so "2024-13" counts as month 13.
        return (e[0] - s[0]) * 12 + (e[1] - s[1]);
    }

    private static int[] yearMonth(String date) {
        if (date == null) {
            return null;
        }
        Matcher matcher = YEAR_MONTH.matcher(date);
        if (!matcher.find()) {
            return null;
        }
        return new int[]{Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))};
    }

    /**
     * date1 是否晚于 date2（格式 yyyy-MM），相等或无法解析时为 false
     */
    public static boolean isDateOneBigger(String date1, String date2) {
        return isDateOneBigger(date1, date2, "yyyy-MM");
    }

    /**
     * date1 是否晚于 date2，相等或无法解析时为 false
     */
    public static boolean isDateOneBigger(String date1, String date2, String style) {
        // TimeUtils.compareTo gives 1 only when both parse and date1 is later.
        return TimeUtils.compareTo(date1, date2, style) == 1;
    }

    /**
     * 毫秒转倒计时 HH:mm:ss，例如 3725000 为 "01:02:05"；小时可超过 24，负数按 0 处理
     */
    public static String formatDuringStr(long millis) {
        // Sub-second remainders are dropped, and hours are not wrapped at 24, so 90000000 ms gives
        // "25:00:00".
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 毫秒转倒计时文字，例如 90061000 为 "1天1小时1分1秒"；不足一天时不显示天，负数按 0 处理
     */
    public static String formatDuring(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long days = seconds / 86400;
        // 3600999 ms is 3600 seconds, giving "1小时0分0秒"; no part is zero padded.
        String text = (seconds % 86400 / 3600) + "小时" + (seconds % 3600 / 60) + "分" + (seconds % 60) + "秒";
        return days > 0 ? days + "天" + text : text;
    }
}
