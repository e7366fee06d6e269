/*
 * Carries one row of shop order statistics: a per-day date and settled total, the buyer's avatar
 * id, nickname and mobile, the order id, title and times, the settle price, a platform income
 * amount, and a split of the paid amount across cash, Alipay, WeChat and legend payments. It is a
 * plain holder with getters and setters and no checks, so each field stays null until set.
 */
package com.fenrozo.common.cloudserver.response.shop;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShopOrderStatInfoResp implements Serializable {

    /**
     * 订单日期
     */
    private String orderDateTemp;

    /**
     * 当日订单实际收益总和
     */
    private BigDecimal settlePriceTotalTemp;

    /**
     * 头像资源id
     */
    private Long userLogoId;

    private String nickName;

    /**
     * The order id is a String, not a numeric type, so it is kept exactly as supplied.
     */
    private String orderId;

    private String orderTitle;

    private String orderMobile;

    /**
     * Per-order settle price; settlePriceTotalTemp above is a separate day total that is never
     * summed from this field here.
     */
    private BigDecimal settlePrice;

    /**
     * Stored independently of settlePrice; this class computes no relation between the two
     * amounts.
     */
    private BigDecimal platformTotalIncomePrice;

    /**
     * 现金支付
     */
    private BigDecimal cashPay;

    /**
     * 支付宝支付
     */
    private BigDecimal alipayPay;

    /**
     * 微信支付
     */
    private BigDecimal weChatPay;

    /**
     * legend支付
     */
    private BigDecimal legendPay;

    /**
     * 下单时间
     */
    private String orderTime;

    /**
     * 交易完成时间
     */
    private String orderFinishTime;

    /**
     * The date is kept as a String, so grouping rows by day depends on the filler using one
     * format.
     */
    public String getOrderDateTemp() {
        return orderDateTemp;
    }

    public void setOrderDateTemp(String orderDateTemp) {
        this.orderDateTemp = orderDateTemp;
    }

    public BigDecimal getSettlePriceTotalTemp() {
        return settlePriceTotalTemp;
    }

    public void setSettlePriceTotalTemp(BigDecimal settlePriceTotalTemp) {
        this.settlePriceTotalTemp = settlePriceTotalTemp;
    }

    public Long getUserLogoId() {
        return userLogoId;
    }

    public void setUserLogoId(Long userLogoId) {
        this.userLogoId = userLogoId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderMobile() {
        return orderMobile;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getPlatformTotalIncomePrice() {
        return platformTotalIncomePrice;
    }

    public void setPlatformTotalIncomePrice(BigDecimal platformTotalIncomePrice) {
        this.platformTotalIncomePrice = platformTotalIncomePrice;
    }

    public BigDecimal getCashPay() {
        return cashPay;
    }

    /**
     * The four payment amounts are set one by one and never summed or checked against settlePrice
     * here, so an unused payment method stays null rather than zero.
     */
    public void setCashPay(BigDecimal cashPay) {
        this.cashPay = cashPay;
    }

    public BigDecimal getAlipayPay() {
        return alipayPay;
    }

    public void setAlipayPay(BigDecimal alipayPay) {
        this.alipayPay = alipayPay;
    }

    public BigDecimal getWeChatPay() {
        return weChatPay;
    }

    public void setWeChatPay(BigDecimal weChatPay) {
        this.weChatPay = weChatPay;
    }

    public BigDecimal getLegendPay() {
        return legendPay;
    }

    public void setLegendPay(BigDecimal legendPay) {
        this.legendPay = legendPay;
    }

    public String getOrderTime() {
        return orderTime;
    }

    /**
     * Order and finish times are Strings, so ordering them needs parsing; nothing checks that the
     * finish time follows the order time.
     */
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public void setOrderFinishTime(String orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }
}
