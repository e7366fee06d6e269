package com.fenrozo.bean.enumeration;

/**
 * 支付状态
 */
public enum PayStatusEnum {
    NO(0),  //未支付
    YES(1); //已支付

    private Integer valuse;

    PayStatusEnum(Integer valuse) {
        this.valuse = valuse;
    }

    public Integer getValuse() {
        return valuse;
    }
}
