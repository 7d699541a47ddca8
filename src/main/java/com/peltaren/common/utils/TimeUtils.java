/*
 * Formats and compares date strings with SimpleDateFormat, and builds the string lists used by
 * year, month and time pickers. The year-list helpers count down from the current year on the
 * device clock to 1990 and then append the "1990以前" entry. The month helpers take a value chosen
 * from those lists and give back the months that fit it. Parse failures are caught, printed and
 * turned into a return value instead of an exception, so callers must check for null or 2.
 */
package com.peltaren.common.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeUtils {

    /**
     * 指定日期转化的年月日格式
     *
     * @param date yyyy-MM-dd HH:mm:ss
     * @param style 目标格式
     */
    public static String formatDate(String date, String style) {
        try {
            // The input must match this exact pattern, such as a full timestamp with seconds; a
            // date-only string makes parse throw, and the method returns null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = dateFormat.parse(date);
            // style decides what survives: with "yyyy-MM", for example, only year and month
            // remain.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style);
            return simpleDateFormat.format(dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getTime(Date date, String style) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(style);
        return dateFormat.format(date);
    }

    /**
     * 时间大小比较
     *
     * @param date1 date1
     * @param date2 date2
     * @param style 格式
     * @return 0 表示相等, 1表示date1大于date2 , -1表示date1小于date2, 解析失败返回2
     */
    public static int compareTo(String date1, String date2, String style) {
        try {
            // Both strings are parsed with the same pattern, and a failure on either one goes to
            // the catch block.
            SimpleDateFormat dateFormat = new SimpleDateFormat(style);
            Date parsed1 = dateFormat.parse(date1);
            Date parsed2 = dateFormat.parse(date2);
            return parsed1.compareTo(parsed2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // 2 lies outside the -1, 0 or 1 that Date.compareTo gives, so a caller can tell a parse
        // failure apart from an ordering result.
        return 2;
    }

    /**
     * 获取年份列表
     */
    public static List<String> getYearList() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String format = dateFormat.format(new Date());
        // The current year from the device clock is the list's upper bound. With current year Y
        // the list holds Y − 1990 + 1 year strings plus the final sentinel, newest first.
        int year = Integer.parseInt(format);
        for (int i = year; i >= 1990; i--) {
            list.add(i + "");
        }
        // The month helpers compare against this exact text with equals, so changing it here
        // without changing it there breaks their lookup.
        list.add("1990以前");
        return list;
    }

    /**
     * 添加项目经历的年份
     */
    public static List<String> getProjectYear() {
        // Builds the same list as getYearList.
        List<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String format = dateFormat.format(new Date());
        int year = Integer.parseInt(format);
        for (int i = year; i >= 1990; i--) {
            list.add(i + "");
        }
        list.add("1990以前");
        return list;
    }

    /**
     * 添加项目经历的月份
     */
    public static List<String> getProjectMonth(String selYear) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String format = dateFormat.format(new Date());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        String currentMonth = monthFormat.format(new Date());
        int month = Integer.parseInt(currentMonth);
        // equals is called on the literal, so this check accepts null. A null selYear still fails
        // on the selYear.equals call in the else branch, because only non-null values are allowed
        // there.
        if ("1990以前".equals(selYear)) {
            list.add("1990以前");
        } else {
            // Only the current year is cut short: if the current month is 03, the list is "01",
            // "02", "03"; any other year gets all twelve months.
            if (selYear.equals(format)) {
                for (int i = 1; i <= month; i++) {
                    // Zero-padding keeps every entry two digits wide, matching the "MM" form.
                    if (i <= 9) {
                        list.add("0" + i);
                    } else {
                        list.add(i + "");
                    }
                }
            } else {
                for (int i = 1; i <= 12; i++) {
                    if (i <= 9) {
                        list.add("0" + i);
                    } else {
                        list.add(i + "");
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取结束时间年
     */
    public static List<String> getEndYearList() {
        List<String> list = new ArrayList<>();
        // "至今" goes first so that it heads the end-year list, and getEndMonth checks for it before
        // any other case.
        list.add("至今");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String format = dateFormat.format(new Date());
        int year = Integer.parseInt(format);
        for (int i = year; i >= 1990; i--) {
            list.add(i + "");
        }
        list.add("1990以前");
        return list;
    }


    /**
     * 获取学校-开始时间年
     */
    public static List<String> getSchoolStartYearList() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String format = dateFormat.format(new Date());
        int year = Integer.parseInt(format);
        for (int i = year; i >= 1990; i--) {
            list.add(i + "");
        }
        list.add("1990以前");
        return list;
    }

    /**
     * 获取学校-结束时间年
     */
    public static List<String> getSchoolEndYearList() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String format = dateFormat.format(new Date());
        int year = Integer.parseInt(format);
        for (int i = year; i >= 1990; i--) {
            list.add(i + "");
        }
        list.add("1990以前");
        return list;
    }

    /**
     * 根据年份获取对应的月份
     */
    public static List<String> getMonth(String selYear) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String format = dateFormat.format(new Date());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        String currentMonth = monthFormat.format(new Date());
        int month = Integer.parseInt(currentMonth);
        if ("1990以前".equals(selYear)) {
            list.add("1990以前");
        } else {
            if (selYear.equals(format)) {
                for (int i = 1; i <= month; i++) {
                    if (i <= 9) {
                        list.add("0" + i);
                    } else {
                        list.add(i + "");
                    }
                }
            } else {
                for (int i = 1; i <= 12; i++) {
                    if (i <= 9) {
                        list.add("0" + i);
                    } else {
                        list.add(i + "");
                    }
                }
            }
        }
        return list;
    }

    /**
     * 根据结束年份获取对应的月份
     */
    public static List<String> getEndMonth(String selYear) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String format = dateFormat.format(new Date());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        String currentMonth = monthFormat.format(new Date());
        int month = Integer.parseInt(currentMonth);
        // The "至今" check runs before the year checks, so this sentinel gets its own single-entry
        // month list.
        if ("至今".equals(selYear)) {
            list.add("至今");
        } else {
            if ("1990以前".equals(selYear)) {
                list.add("1990以前");
            } else {
                if (selYear.equals(format)) {
                    for (int i = 1; i <= month; i++) {
                        if (i <= 9) {
                            list.add("0" + i);
                        } else {
                            list.add(i + "");
                        }
                    }
                } else {
                    for (int i = 1; i <= 12; i++) {
                        if (i <= 9) {
                            list.add("0" + i);
                        } else {
                            list.add(i + "");
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 获取半小时转格式 start开始时间  end结束时间
     * 结果不含最后一个时间点
     */
    public static List<String> getWokTime(int start, int end) {
        // For start 8 and end 10, the inner loops build 08:00 through 10:30 in half-hour steps.
        List<String> list = new ArrayList<>();
        String[] arrayTime = new String[]{"00", "30"};
        for (; start <= end; start++) {
            for (int m = 0; m < arrayTime.length; m++) {
                // Hours below 10 get a leading zero, so 8 becomes "08"; no upper limit is applied
                // to the hour.
                String sH = (start < 10 ? "0" : "") + start;
                String time = sH + ":" + arrayTime[m];
                list.add(time);
            }
        }
        List<String> newList = new ArrayList<>();
        // Copying all but the last entry drops the end hour's ":30" slot, so the 8–10 example ends
        // at 10:00. If start > end, the list is empty and the bound is -1, so an empty list comes
        // back.
        for (int n = 0; n < list.size() - 1; n++) {
            newList.add(list.get(n));
        }
        return newList;
    }
}
