/*
 * Performs BigDecimal addition and comparisons that treat every null operand as zero, and turns
 * doubles into text.
 */
package com.fenrozo.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数值计算与比较，null 按 0 处理
 */
public class NumberUtil {

    private static BigDecimal nvl(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    public static BigDecimal add(BigDecimal v1, BigDecimal v2) {
        return nvl(v1).add(nvl(v2));
    }

    public static BigDecimal add(BigDecimal v1, BigDecimal v2, BigDecimal v3) {
        return add(add(v1, v2), v3);
    }

    /** v1 == v2 */
    public static boolean compareEq(BigDecimal v1, BigDecimal v2) {
        // compareTo ignores scale, so 1.0 and 1.00 count as equal.
        return nvl(v1).compareTo(nvl(v2)) == 0;
    }

    /** v1 > v2 */
    public static boolean compareGt(BigDecimal v1, BigDecimal v2) {
        return nvl(v1).compareTo(nvl(v2)) > 0;
    }

    /** v1 >= v2 */
    public static boolean compareGtAndEq(BigDecimal v1, BigDecimal v2) {
        return nvl(v1).compareTo(nvl(v2)) >= 0;
    }

    /** value > 0 */
    public static boolean compareZero(BigDecimal value) {
        return compareGt(value, BigDecimal.ZERO);
    }

    /**
     * 保留两位小数，如 12.5 -> 12.50
     */
    public static String format2DoubleStr(double value) {
        // Unlike NumberFormatUtil, this uses DecimalFormat's default half-even rounding, so 1.125
        // becomes 1.12.
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 去掉小数部分，如 12.8 -> 12
     */
    public static String formatDoubleToInt(double value) {
        // The cast truncates toward zero, so -12.8 gives -12 and NaN gives 0.
        return String.valueOf((long) value);
    }

    /**
     * value 为 null 时返回默认值
     */
    public static BigDecimal getBigDecimal(BigDecimal value, BigDecimal defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * 小于0或为null时返回0
     */
    public static BigDecimal getBigDecimalDltZero(BigDecimal value) {
        // The comparison sees null as zero and yields false, so the null check after it still
        // returns ZERO; a negative value such as -3 also gives ZERO.
        return compareGt(BigDecimal.ZERO, value) || value == null ? BigDecimal.ZERO : value;
    }
}
