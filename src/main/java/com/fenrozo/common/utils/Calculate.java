package com.fenrozo.common.utils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 精确数值计算工具类
 */
public class Calculate {
    /**
     * 舍入模式
     */
    public static final int ROUNDING_MODE = BigDecimal.ROUND_DOWN;

    /**
     * Holds only static methods and is not instantiated.
     */
    private Calculate() {
    }

    /**
     * 减法
     *
     * @param env1 被减数
     * @param env2 减数
     * @return 差
     */
    public static double subtract(double env1, double env2) {
        // Going through the double's string form keeps its short decimal text, e.g. 0.1 stays
        // exactly 0.1. NaN or infinity makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal rInfoBean1 = new BigDecimal(env1 + "");
        BigDecimal rInfoBean2 = new BigDecimal(env2 + "");
        // Scale 2 with ROUND_DOWN truncates toward zero: 1.239 gives 1.23, -1.239 gives -1.23.
        return rInfoBean1.subtract(rInfoBean2).setScale(2, ROUNDING_MODE).doubleValue();
    }

    /**
     * 减法
     *
     * @param env1 被减数
     * @param env2 减数
     * @return 差
     */
    public static BigDecimal subtract(BigDecimal env1, BigDecimal env2) {
        // Same two-decimal truncation. A null argument throws.
        return env1.subtract(env2).setScale(2, ROUNDING_MODE);
    }

    /**
     * 加法
     *
     * @param env1 加数
     * @param env2 加数
     * @return 和
     */
    public static double add(double env1, double env2) {
        BigDecimal rInfoBean1 = new BigDecimal(env1 + "");
        BigDecimal rInfoBean2 = new BigDecimal(env2 + "");
        return rInfoBean1.add(rInfoBean2).setScale(2, ROUNDING_MODE).doubleValue();
    }

    /**
     * 加法
     *
     * @param env1 加数
     * @param env2 加数
     * @return 和
     */
    public static BigDecimal add(BigDecimal env1, BigDecimal env2) {
        return env1.add(env2).setScale(2, ROUNDING_MODE);
    }

    /**
     * 乘法
     *
     * @param env1 乘数
     * @param env2 乘数
     * @return 积
     */
    public static double multiply(double env1, double env2) {
        BigDecimal rInfoBean1 = new BigDecimal(env1 + "");
        BigDecimal rInfoBean2 = new BigDecimal(env2 + "");
        // No scale or rounding is applied, e.g. 1.25 * 1.1 gives 1.375.
        return rInfoBean1.multiply(rInfoBean2).doubleValue();
    }


    /**
     * 乘法
     *
     * @param env1 乘数
     * @param env2 乘数
     * @return 积
     */
    public static BigDecimal multiplyBigDecimal(double env1, double env2) {
        BigDecimal rInfoBean1 = new BigDecimal(env1 + "");
        BigDecimal rInfoBean2 = new BigDecimal(env2 + "");
        return rInfoBean1.multiply(rInfoBean2);
    }

    /**
     * 乘法
     *
     * @param env1 乘数
     * @param env2 乘数
     * @return 积
     */
    public static double multiply(BigDecimal env1, BigDecimal env2) {
        return env1.multiply(env2).doubleValue();
    }

    /**
     * 除法
     *
     * @param env1 被除数
     * @param env2 除数
     * @return 商
     */
    public static double divide(double env1, double env2) {
        BigDecimal rInfoBean1 = new BigDecimal(env1 + "");
        BigDecimal rInfoBean2 = new BigDecimal(env2 + "");
        // The quotient is rounded to 34 significant digits, so a non-terminating quotient such
        // as 1 / 3 gives a rounded result; a zero divisor throws ArithmeticException. 10 / 4 gives 2.5.
        return rInfoBean1.divide(rInfoBean2, MathContext.DECIMAL128).doubleValue();
    }

}
