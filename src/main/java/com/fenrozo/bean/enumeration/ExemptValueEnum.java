/*
 * Password-free payment limits, each pairing a display name with a numeric amount.
 */
package com.fenrozo.bean.enumeration;

/**
 * 免密支付额度
 */
public enum ExemptValueEnum {
    VAL_200("200元", 200),
    VAL_500("500元", 500),
    VAL_800("800元", 800),
    VAL_1000("1000元", 1000),
    VAL_2000("2000元", 2000);

    private String name;
    private double value;

    ExemptValueEnum(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    /**
     * 根据额度取显示名称, 没有对应的额度时返回 ""
     */
    public static String getNameByValue(double value) {
        for (ExemptValueEnum exemptValueEnum : values()) {
            // Values are compared as exact doubles: 500 or 500.0 gives "500元", while 300 or 499.99
            // falls through to "".
            if (exemptValueEnum.getValue() == value) {
                return exemptValueEnum.name;
            }
        }
        return "";
    }
}
