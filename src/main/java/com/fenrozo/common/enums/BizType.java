package com.fenrozo.common.enums;

/**
 * 业务主体类型 (bizType): 1-商户, 2-用户
 */
public enum BizType {

    USER(2); // 用户

    private Integer value;

    BizType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
