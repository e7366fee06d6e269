/*
 * Formats a BigDecimal as a string with exactly two decimals.
 */
package com.fenrozo.common.utils;

import java.math.BigDecimal;

/**
 * BigDecimal 工具
 */
public class BigDecimalUtils {

    /**
     * 四舍五入保留两位小数，null 按 0 处理，如 12.345 -> 12.35
     */
    public static String sswr_double(BigDecimal value) {
        // Rounds half up, so 2.5 gives 2.50 and 0.125 gives 0.13; toPlainString never uses
        // exponent notation.
        return (value == null ? BigDecimal.ZERO : value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
