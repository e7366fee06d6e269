package com.fenrozo.common.enums;

/**
 * 账户主体类型 (bizType)
 */
public enum AccountType {

    USER(1); // 用户

    private Integer value;

    AccountType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
