package com.fenrozo.common.enums;

/**
 * 消息接收方类型 (bizType)
 */
public enum UserType {

    USER(1); // 用户

    private Integer value;

    UserType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
