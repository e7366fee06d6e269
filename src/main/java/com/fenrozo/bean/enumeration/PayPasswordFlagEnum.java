/*
 * Defines only the set flag, value 1, for comparison against a user's pay-password status.
 */
package com.fenrozo.bean.enumeration;

/**
 * 是否已设置支付密码
 */
public enum PayPasswordFlagEnum {
    SET(1); //已设置

    private int value;

    PayPasswordFlagEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
