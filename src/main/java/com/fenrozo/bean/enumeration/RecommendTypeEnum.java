/*
 * Merchant recommendation types with integer codes and display names, plus a lookup that falls
 * back to the normal type.
 */
package com.fenrozo.bean.enumeration;

/**
 * 商家推荐类型 (recommendType), 2 为优质商家
 */
public enum RecommendTypeEnum {
    NORMAL(1, "普通商家"),
    GOOD(2, "优质商家"),
    SELF_SHOP(3, "自营商家");

    private int value;
    private String desc;

    RecommendTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按值查找, 没有对应的值 (或 null) 时按普通商家处理
     */
    public static RecommendTypeEnum valueOf(Integer value) {
        for (RecommendTypeEnum typeEnum : values()) {
            // The null check comes first because comparing an int with a null Integer would throw
            // while unboxing.
            if (value != null && typeEnum.value == value) {
                return typeEnum;
            }
        }
        return NORMAL;
    }
}
