/*
 * Shared constants: fixed BigDecimal amounts and the default city code.
 */
package com.fenrozo.bean.constant;

import java.math.BigDecimal;

/**
 * 常量
 */
public class Constant {

    /**
     * Has scale 2, so BigDecimal.equals treats it as different from new BigDecimal("0"); compare
     * amounts with compareTo.
     */
    public static final BigDecimal AMOUNT_000 = new BigDecimal("0.00");

    //最小金额: 一分
    public static final BigDecimal AMOUNT_001 = new BigDecimal("0.01");

    public static final BigDecimal AMOUNT_1 = new BigDecimal("1");

    //深圳市城市编码 (默认城市)
    public static final Long SZ_CITY_CODE = 440300L;
}
