/*
 * Membership categories, each pairing a Chinese display name with the integer value stored for a
 * user; valueOf(Integer) turns a stored value back into a category.
 */
package com.fenrozo.common.enums;

/**
 * 会员类型
 */
public enum MemberType {

    MEMBER_NOT("非会员", 0), // 普通用户
    MEMBER_ORDINARY("普通会员", 1), // 普通会员（即会员）
    MEMBER_MAKER("创客", 2),// 创客
    MEMBER_PARTNER("合伙人", 3),// 合伙人

    MEMBER_EMPLOYEE("雇员", 11),
    MEMBER_WORKER("平台系统人员", 12);

    private String name;

    private int value;

    MemberType(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order and compares each value with the unboxed argument.
     * Null, or an unmatched value such as 5, falls back to MEMBER_ORDINARY rather than null.
     */
    public static MemberType valueOf(Integer value) {
        if(value!=null) {
            for (MemberType _it : values()) {
                if (_it.getValue() == value) {
                    return _it;
                }
            }
        }else{
            return MEMBER_ORDINARY;
        }
        return MEMBER_ORDINARY;
    }
}
