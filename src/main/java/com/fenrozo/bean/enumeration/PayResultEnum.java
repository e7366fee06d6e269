/*
 * Unsuccessful third-party payment outcomes, each with its message text.
 */
package com.fenrozo.bean.enumeration;

/**
 * 第三方支付未成功的结果
 */
public enum PayResultEnum {
    FAIL("支付失败"),
    CANCEL("支付已取消");

    private String msg;

    PayResultEnum(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
