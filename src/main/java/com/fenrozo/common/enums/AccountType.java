/*
 * Maps the user account subject type to its integer code, 2.
 */
package com.fenrozo.common.enums;

/**
 * 账户主体类型 (bizType): 1-商户, 2-用户
 */
public enum AccountType {

    USER(2); // 用户

    private Integer value;

    AccountType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
