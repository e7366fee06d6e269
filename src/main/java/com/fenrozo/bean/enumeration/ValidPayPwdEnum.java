/*
 * Result codes for a payment password check: 0 success, 1 wrong password, 2 none set, 3 other.
 */
package com.fenrozo.bean.enumeration;

public enum ValidPayPwdEnum {

    SUCCESS(0), // 约定此值为成功
    PAY_PWD_ERROR(1), // 支付密码错误
    NOT_SET_PAY_PWD(2), // 没有设置支付密码
    OTHER(3); // 其他

    int code;

    ValidPayPwdEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
