/*
 * Order payment states as integer codes, 1 for unpaid and 2 for paid, read through getValuse.
 */
package com.fenrozo.bean.enumeration;

/**
 * 订单支付状态: 1-待支付, 2-已支付
 */
public enum PayStatusEnum {
    NO(1),  //待支付
    YES(2); //已支付

    private Integer valuse;

    PayStatusEnum(Integer valuse) {
        this.valuse = valuse;
    }

    public Integer getValuse() {
        return valuse;
    }
}
