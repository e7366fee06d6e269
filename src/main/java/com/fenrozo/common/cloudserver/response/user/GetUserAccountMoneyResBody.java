/*
 * A user's account balances, split by account kind, as exact BigDecimal values. The class only
 * holds what the server sends; it does not check that amount equals the sum of the parts. Any
 * field may be null if it is omitted.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户账户余额
 */
public class GetUserAccountMoneyResBody implements Serializable {

    //总余额
    private BigDecimal amount;
    //可提现金额
    private BigDecimal cashAmount;
    //普通余额
    private BigDecimal universalAmount;
    //储值余额
    private BigDecimal highGradeAmount;
    //消费卡余额
    private BigDecimal couponAmount;
    //消费积分
    private BigDecimal consumePointsAmount;

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getCashAmount() {
        return cashAmount;
    }

    public BigDecimal getUniversalAmount() {
        return universalAmount;
    }

    public BigDecimal getHighGradeAmount() {
        return highGradeAmount;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public BigDecimal getConsumePointsAmount() {
        return consumePointsAmount;
    }
}
