package com.fenrozo.bean.enumeration;

/**
 * 会员级别 (与 MemberType 的值一致)
 */
public enum MemberLevelEnum {
    NOT_MEMBER(0), //非会员
    MEMBER(1),     //普通会员
    VIP1(2),       //创客
    VIP2(3);       //合伙人

    private int levelCode;

    MemberLevelEnum(int levelCode) {
        this.levelCode = levelCode;
    }

    public int getLevelCode() {
        return levelCode;
    }
}
