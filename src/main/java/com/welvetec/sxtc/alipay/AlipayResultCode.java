/*
 * Holds three Alipay payment result codes, each kept as a String so that it matches a parsed
 * resultStatus value.
 */
package com.welvetec.sxtc.alipay;

/**
 * 支付宝支付结果码
 */
public enum AlipayResultCode {
    STATE_9000("9000"), // 支付成功
    STATE_8000("8000"), // 正在处理中，结果以服务端为准
    STATE_6001("6001"); // 用户中途取消

    private final String status;

    AlipayResultCode(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
