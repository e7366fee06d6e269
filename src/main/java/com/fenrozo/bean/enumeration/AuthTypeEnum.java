/*
 * Maps password-check types to integer codes; only the pay password, code 1, is defined.
 */
package com.fenrozo.bean.enumeration;

/**
 * 密码校验类型
 */
public enum AuthTypeEnum {
    PAY_PWD(1); //支付密码

    private Integer value;

    AuthTypeEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
