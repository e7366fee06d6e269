/*
 * Codes for why a payment password is checked: 0 scan pay, 1 bill pay, 2 withdrawal.
 */
package com.fenrozo.bean.enumeration;

public enum ValidPayPwdUsageEnum {

    SCAN_PAY(0), // 扫付
    FK_PAY(1), // 买单
    WITHDRA(2); // 提现

    int usage;

    ValidPayPwdUsageEnum(int usage) {
        this.usage = usage;
    }

    public int getUsage() {
        return usage;
    }
}
