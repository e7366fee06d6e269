/*
 * Carries a recharge amount as a BigDecimal; the only constructor requires it, and nothing here
 * checks it for null or sign.
 */
package com.fenrozo.bean.event;

import java.math.BigDecimal;

public class MakerLevelEvnet {
    private BigDecimal rechargeAmount;

    public MakerLevelEvnet(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }
}
