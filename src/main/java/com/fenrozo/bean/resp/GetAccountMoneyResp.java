/*
 * Holds an account's balances and totals from a response: ten money figures as primitive doubles
 * and one count, consumeTotal, as an int. Because they are primitives, none can be null, and an
 * unset field reads as 0.0 or 0. Each field has a plain getter and setter, and toString prints all
 * eleven fields.
 */
package com.fenrozo.bean.resp;

/**
 * 账户余额信息
 */

public class GetAccountMoneyResp {
    /**
     *  账户余额
     */
    private double amount;
    /**
     *  现金券余额
     */
    private double cashAmount;
    /**
     *  代金券余额
     */
    private double couponAmount;
    /**
     *  消费余额
     */
    private double consumePointsAmount;
    /**
     * 提现金额
     */
    private double withdrawTotal;
    /**
     * 消费次数
     */
    private int consumeTotal;
    /**
     * 冻结资金
     */
    private double freezeAmount;
    /**
     * 返利金额
     */
    private double rebateTotal;
    /**
     * 业绩金额
     */
    private double performanceTotal;
    /**
     * 推荐金额
     */
    private double referTotal;
    /**
     * 代理金额
     */
    private double agencyTotal;

    /**
     * 获取 账户余额
     *
     * @return 账户余额
     */
    public double getAmount() {
        // Returns the stored value as is; no rounding or currency scale is applied here or in any
        // other getter.
        return amount;
    }

    /**
     * 设置 账户余额
     *
     * @param amount 账户余额
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Cash, coupon and consume-points amounts are kept apart from amount; nothing here adds them
     * up or checks that they fit within it.
     */
    public double getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getConsumePointsAmount() {
        return consumePointsAmount;
    }

    public void setConsumePointsAmount(double consumePointsAmount) {
        this.consumePointsAmount = consumePointsAmount;
    }

    public double getWithdrawTotal() {
        return withdrawTotal;
    }

    public void setWithdrawTotal(double withdrawTotal) {
        this.withdrawTotal = withdrawTotal;
    }

    /**
     * The only int field: a count of consumptions rather than a money figure, so toString prints
     * it without a decimal point.
     */
    public int getConsumeTotal() {
        return consumeTotal;
    }

    public void setConsumeTotal(int consumeTotal) {
        this.consumeTotal = consumeTotal;
    }

    /**
     * The frozen amount is a separate figure; no method here subtracts it from amount to give an
     * available balance.
     */
    public double getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(double freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public double getRebateTotal() {
        return rebateTotal;
    }

    public void setRebateTotal(double rebateTotal) {
        this.rebateTotal = rebateTotal;
    }

    public double getPerformanceTotal() {
        return performanceTotal;
    }

    public void setPerformanceTotal(double performanceTotal) {
        this.performanceTotal = performanceTotal;
    }

    public double getReferTotal() {
        return referTotal;
    }

    public void setReferTotal(double referTotal) {
        this.referTotal = referTotal;
    }

    public double getAgencyTotal() {
        return agencyTotal;
    }

    public void setAgencyTotal(double agencyTotal) {
        this.agencyTotal = agencyTotal;
    }

    /**
     * Joins every field in declaration order with raw double formatting, so an amount of 12.5
     * prints as amount=12.5 and 3 prints as 3.0, with no currency symbol or fixed scale.
     */
    @Override
    public String toString() {
        return "GetAccountMoneyResp{" +
                "amount=" + amount +
                ", cashAmount=" + cashAmount +
                ", couponAmount=" + couponAmount +
                ", consumePointsAmount=" + consumePointsAmount +
                ", withdrawTotal=" + withdrawTotal +
                ", consumeTotal=" + consumeTotal +
                ", freezeAmount=" + freezeAmount +
                ", rebateTotal=" + rebateTotal +
                ", performanceTotal=" + performanceTotal +
                ", referTotal=" + referTotal +
                ", agencyTotal=" + agencyTotal +
                '}';
    }
}
