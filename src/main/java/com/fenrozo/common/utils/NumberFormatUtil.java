/*
 * Formats BigDecimal and Integer amounts as text, some prefixed with the yuan sign. Four shared
 * half-up DecimalFormat patterns serve as templates, and each formatting call clones its template,
 * applies any fraction-digit limits to the copy and formats the value, with null treated as zero.
 */
package com.fenrozo.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额格式化，四舍五入，null 按 0 处理
 */
public class NumberFormatUtil {

    /** 两位小数，如 12.50 */
    public static DecimalFormat doubleFormat = newFormat("0.00");

    /** 去掉末尾的0，最多两位小数，如 12.5、12 */
    public static DecimalFormat doubleDealZeroFormat = newFormat("0.##");

    /** 同 doubleDealZeroFormat，结果可再转回 BigDecimal */
    public static DecimalFormat doubleDealZeroFormat1 = newFormat("0.##");

    /** 四位小数，如 12.5000 */
    public static DecimalFormat doubleFourFormat = newFormat("0.0000");

    private static final String MONEY = "￥";

    /**
     * Every shared pattern is built here, so all of them round half up: 12.345 becomes 12.35 with
     * 0.00, and 12.50 becomes 12.5 with 0.##.
     */
    private static DecimalFormat newFormat(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    private static BigDecimal nvl(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    /** 两位小数 */
    public static String formatBigDecimal(BigDecimal value) {
        return formatBigDecimal(value, doubleFormat);
    }

    public static String formatBigDecimal(BigDecimal value, DecimalFormat format) {
        // Cloning leaves the caller's format, often one of the shared fields, untouched.
        return ((DecimalFormat) format.clone()).format(nvl(value));
    }

    /**
     * @param maxFraction 最多保留的小数位数
     */
    public static String formatBigDecimal(BigDecimal value, DecimalFormat format, int maxFraction) {
        DecimalFormat f = (DecimalFormat) format.clone();
        // A maximum below the pattern's minimum also lowers the minimum, so doubleFormat with
        // maxFraction 1 turns 12.345 into 12.3.
        f.setMaximumFractionDigits(maxFraction);
        return f.format(nvl(value));
    }

    /**
     * @param maxFraction 最多保留的小数位数
     * @param minFraction 至少保留的小数位数
     */
    public static String formatBigDecimal(BigDecimal value, DecimalFormat format, int maxFraction, int minFraction) {
        DecimalFormat f = (DecimalFormat) format.clone();
        f.setMaximumFractionDigits(maxFraction);
        // The minimum is set after the maximum, so if minFraction exceeds maxFraction the maximum
        // is raised to match: max 1 and min 3 print 12.345 as 12.345.
        f.setMinimumFractionDigits(minFraction);
        return f.format(nvl(value));
    }

    /** 四位小数 */
    public static String formatBigDecimalFour(BigDecimal value) {
        return formatBigDecimal(value, doubleFourFormat);
    }

    /** 带人民币符号，四位小数 */
    public static String formatBigDecimalFourToMoney(BigDecimal value) {
        return MONEY + formatBigDecimalFour(value);
    }

    /** 带人民币符号，两位小数 */
    public static String formatBigDecimalToMoney(BigDecimal value) {
        return MONEY + formatBigDecimal(value);
    }

    /** 带人民币符号，按 format 最多保留 maxFraction 位小数 */
    public static String formatBigDecimalToMoney(BigDecimal value, int maxFraction, DecimalFormat format) {
        return MONEY + formatBigDecimal(value, format, maxFraction);
    }

    /**
     * A null Integer prints as 0.
     */
    public static String formatInteger(Integer value) {
        return String.valueOf(value == null ? 0 : value);
    }
}
