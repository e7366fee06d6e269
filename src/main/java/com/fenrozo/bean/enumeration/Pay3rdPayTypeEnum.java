/*
 * Tags a third-party payment as order payment or recharge by a lowercase type string, which
 * payment result events carry.
 */
package com.fenrozo.bean.enumeration;

/**
 * 第三方支付的用途, 支付结果事件按此区分
 */
public enum Pay3rdPayTypeEnum {
    PAY("pay"),          //支付订单
    RECHARGE("recharge"); //充值

    private String type;

    Pay3rdPayTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
