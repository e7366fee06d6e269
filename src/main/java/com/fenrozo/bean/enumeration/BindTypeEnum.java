/*
 * Maps third-party account kinds to the integer codes used for binding, 1 and 2.
 */
package com.fenrozo.bean.enumeration;

/**
 * 第三方账号绑定类型: 1-支付宝, 2-微信
 */
public enum BindTypeEnum {
    ZHIFUBAO(1), //支付宝
    WX(2);       //微信

    private int code;

    BindTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
