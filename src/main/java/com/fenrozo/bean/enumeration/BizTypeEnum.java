/*
 * Maps business types to integer codes; only the user type, 2, is defined here.
 */
package com.fenrozo.bean.enumeration;

/**
 * 业务类型 (bizType): 1-商户, 2-用户
 */
public enum BizTypeEnum {
    USER(2); //用户

    private Integer value;

    BizTypeEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
