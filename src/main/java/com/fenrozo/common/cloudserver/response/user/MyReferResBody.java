/*
 * Carries one referral record to the client: the referred party's name, referral money, type and
 * percentage, the shop, the order id and amount, the platform rate and a creation time. Each field
 * has a plain getter and setter. Only getOrderMoney replaces null with a value, so every other
 * getter can return null when the sender left that field out.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.math.BigDecimal;

public class MyReferResBody {
    /**
     * 微信昵称或者商家名称
     */
    private String nickName;

    /**
     * Unlike orderMoney, this getter has no null fallback, so callers doing arithmetic on it must
     * check for null themselves.
     */
    private BigDecimal referMoney;

    private Integer referType;

    private BigDecimal percentage;

    private String shopName;

    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String createTime;

    // 直推商家的订单总额
    private BigDecimal orderMoney;
    // 平台抽成比例
    private BigDecimal platformProfitRtio;

    //订单号
    private String orderId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public BigDecimal getReferMoney() {
        return referMoney;
    }

    public void setReferMoney(BigDecimal referMoney) {
        this.referMoney = referMoney;
    }

    public Integer getReferType() {
        return referType;
    }

    public void setReferType(Integer referType) {
        this.referType = referType;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns a fresh zero of scale 0 when unset, so a sum over many records never hits null.
     * Compare results with compareTo, because equals treats 0 and 0.00 as different.
     */
    public BigDecimal getOrderMoney() {
        return orderMoney == null ? new BigDecimal(0) : orderMoney;
    }

    public void setOrderMoney(BigDecimal orderMoney) {
        this.orderMoney = orderMoney;
    }

    public BigDecimal getPlatformProfitRtio() {
        return platformProfitRtio;
    }

    public void setPlatformProfitRtio(BigDecimal platformProfitRtio) {
        this.platformProfitRtio = platformProfitRtio;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
