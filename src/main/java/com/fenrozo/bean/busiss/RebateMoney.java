/*
 * Wraps one BigDecimal amount that stays null until setRebateRedMoney is called; the getter
 * returns the stored reference.
 */
package com.fenrozo.bean.busiss;

import java.math.BigDecimal;

public class RebateMoney {
    private BigDecimal rebateRedMoney;

    public BigDecimal getRebateRedMoney() {
        return rebateRedMoney;
    }

    public void setRebateRedMoney(BigDecimal rebateRedMoney) {
        this.rebateRedMoney = rebateRedMoney;
    }
}
