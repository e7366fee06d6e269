package com.fenrozo.common.enums;

/**
 * 消息接收方类型 (bizType): 1-商户, 2-用户
 */
public enum UserType {

    USER(2); // 用户

    private Integer value;

    UserType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
