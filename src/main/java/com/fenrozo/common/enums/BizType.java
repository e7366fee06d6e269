package com.fenrozo.common.enums;

/**
 * 业务主体类型 (bizType)
 */
public enum BizType {

    USER(1); // 用户

    private Integer value;

    BizType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
