/*
 * Holds a shop's account balance figures: a frozen amount, a total of online income and the
 * current settlement amount, each a nullable BigDecimal stored as given.
 */
package com.fenrozo.common.cloudserver.response.shop;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShopAccountBalanceRespBody implements Serializable {

    /**
     * 冻结金额
     */
    private BigDecimal freezeAmount;

    /**
     * 线上收入总和
     */
    private BigDecimal onlineIncomeTotal;
    /**
     * 当前结算账户金额
     */
    private BigDecimal amount;

    public BigDecimal getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(BigDecimal freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public BigDecimal getOnlineIncomeTotal() {
        return onlineIncomeTotal;
    }

    public void setOnlineIncomeTotal(BigDecimal onlineIncomeTotal) {
        this.onlineIncomeTotal = onlineIncomeTotal;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Stores the value as passed; amount is neither derived from nor checked against freezeAmount
     * or onlineIncomeTotal.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        // Prints all three amounts through BigDecimal.toString, so an unset one shows as null.
        return "ShopAccountBalanceRespBody{" +
                "freezeAmount=" + freezeAmount +
                ", onlineIncomeTotal=" + onlineIncomeTotal +
                ", amount=" + amount +
                '}';
    }
}
