/*
 * Builds BigDecimals from the string arguments and does the operation exactly. The result then
 * goes through the private round, which fixes the scale with HALF_UP and prints it with
 * toPlainString, so no exponent form appears.
 */
package com.peltaren.common.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on numeric strings. Every result is rounded half up to the given
 * number of decimal places and returned as plain text, e.g. add("10", "20.5", 2) gives "30.50".
 * The arguments must be non-null numbers, or NumberFormatException is thrown.
 */
public class BigDecimalUtils {

    /**
     * 加法 v1 + v2
     */
    public static String add(String v1, String v2, int scale) {
        return round(new BigDecimal(v1).add(new BigDecimal(v2)), scale);
    }

    /**
     * 减法 v1 - v2
     */
    public static String sub(String v1, String v2, int scale) {
        return round(new BigDecimal(v1).subtract(new BigDecimal(v2)), scale);
    }

    /**
     * 乘法 v1 * v2
     */
    public static String mul(String v1, String v2, int scale) {
        return round(new BigDecimal(v1).multiply(new BigDecimal(v2)), scale);
    }

    /**
     * 除法 v1 / v2，除数为 0 时抛出 ArithmeticException
     */
    public static String div(String v1, String v2, int scale) {
        // Rounds inside divide itself, because a quotient such as 1/3 has no finite decimal;
        // div("1", "3", 2) gives "0.33".
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 四舍五入保留 scale 位小数，例如 round("812.456", 2) 为 "812.46"
     */
    public static String round(String v, int scale) {
        return round(new BigDecimal(v), scale);
    }

    private static String round(BigDecimal v, int scale) {
        // setScale also pads, so round("5", 2) gives "5.00". HALF_UP rounds ties away from zero,
        // so "-2.345" at scale 2 gives "-2.35".
        return v.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
