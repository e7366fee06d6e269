package com.fenrozo.bean.enumeration;

/**
 * 推荐类型: 1-推荐用户, 2-推荐店铺, 3-充值升级
 */
public enum ReferTypeEnum {
    RECOMM_MEMBER(1), //推荐会员
    RECOM_SHOPER(2),  //推荐商家
    VIP(3);           //充值成为创客/合伙人

    int valuse;

    ReferTypeEnum(int valuse) {
        this.valuse = valuse;
    }

    public int getValuse() {
        return valuse;
    }
}
