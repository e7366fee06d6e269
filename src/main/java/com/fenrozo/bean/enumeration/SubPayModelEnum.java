/*
 * Numbers five payment sub-modes 1 to 5, each with a Chinese display name; there is no lookup from
 * a code back to its constant.
 */
package com.fenrozo.bean.enumeration;

public enum SubPayModelEnum {

    SQT_ACCOUNT(1, "三享通账户"),
    WECHAT_PUBLIC(2, "公众号支付"), // 公众号支付
    NATIVE_CODE(3, "原生二维码支付"), // 原生二维码支付
    APP_PAY(4, "App支付"), //App支付
    WEB(5, "WEB即时到账");

    int value;
    String name;

    SubPayModelEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
