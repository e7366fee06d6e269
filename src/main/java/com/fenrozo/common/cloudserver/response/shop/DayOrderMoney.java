/*
 * Holds one day's order totals: a day label, a summed money amount and an order count, all wrapper
 * fields that stay null until set.
 */
package com.fenrozo.common.cloudserver.response.shop;

import java.io.Serializable;
import java.math.BigDecimal;

public class DayOrderMoney implements Serializable {

    /**
     * Kept as a String, so its date format is whatever the filler writes; nothing here parses or
     * checks it.
     */
    private String statDay;

    private BigDecimal orderMoneyTotal;

    private Integer orderNumTotal;

    public String getStatDay() {
        return statDay;
    }

    public void setStatDay(String statDay) {
        this.statDay = statDay;
    }

    public BigDecimal getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(BigDecimal orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public Integer getOrderNumTotal() {
        return orderNumTotal;
    }

    public void setOrderNumTotal(Integer orderNumTotal) {
        this.orderNumTotal = orderNumTotal;
    }
}
