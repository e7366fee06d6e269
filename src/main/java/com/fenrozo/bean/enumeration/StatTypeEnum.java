/*
 * Gives four statistic kinds the integer codes 1 to 4, which are read through getValuse.
 */
package com.fenrozo.bean.enumeration;

/**
 *  统计枚举
 */
public enum StatTypeEnum {
    RECOMM_MEMBER_COUNT(1),  //推广会员数
    RECOMM_SHOPER_COUNT(2),     //推广商家数
    SINGLE_ACHIEVEMENT(3),
    MONTH_ACHIEVEMENT(4);

    StatTypeEnum(int valuse) {
        this.valuse = valuse;
    }
    int valuse;

    public int getValuse() {
        return valuse;
    }
}
