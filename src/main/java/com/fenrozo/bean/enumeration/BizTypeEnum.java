package com.fenrozo.bean.enumeration;

/**
 * 业务类型 (bizType)
 */
public enum BizTypeEnum {
    USER(1); //用户

    private Integer value;

    BizTypeEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
