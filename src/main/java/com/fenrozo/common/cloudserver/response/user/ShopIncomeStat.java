/*
 * Holds income statistics for one shop as sent to the client: shop identity, address, telephone,
 * audit time, margin and promotion rates, and order totals for today, the month and overall. Each
 * money or rate getter swaps null for a new zero, so readers can add or display these values
 * directly. The setters store whatever they are given, null included. The identity and text fields
 * have no such fallback.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.math.BigDecimal;

public class ShopIncomeStat {
    private String address;
    private String addressPrefix;
    private String auditTime;
    private BigDecimal marginRate;
    private String telephone;
    private BigDecimal todayOrderMoney;
    private BigDecimal monthOrderMoney;
    /**
     * The three order totals are stored independently; nothing here checks that today's amount
     * fits within the month's, or the month's within the overall total.
     */
    private BigDecimal orderMoneyTotal;
    //商家ID
    private Long shopId;
    //推广比例
    private BigDecimal percentage;
    //商家名称
    private String shopName;

    //(1:直接推广;2:间接推广)
    private Integer recommendType;

    /**
     * Boxed, so it stays null when the sender omits it, and unboxing it into a long would then
     * throw a NullPointerException.
     */
    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    /**
     * If percentage was never set, this returns 0, and multiplying it by getOrderMoneyTotal()
     * gives 0 rather than a NullPointerException.
     */
    public BigDecimal getPercentage() {
        return percentage == null ? new BigDecimal(0) : percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }

    public BigDecimal getMarginRate() {
        return marginRate == null ? new BigDecimal(0) : marginRate;
    }

    public void setMarginRate(BigDecimal marginRate) {
        this.marginRate = marginRate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressPrefix() {
        return addressPrefix;
    }

    public void setAddressPrefix(String addressPrefix) {
        this.addressPrefix = addressPrefix;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public BigDecimal getTodayOrderMoney() {
        return todayOrderMoney == null ? new BigDecimal(0) : todayOrderMoney;
    }

    public void setTodayOrderMoney(BigDecimal todayOrderMoney) {
        this.todayOrderMoney = todayOrderMoney;
    }

    public BigDecimal getMonthOrderMoney() {
        return monthOrderMoney == null ? new BigDecimal(0) : monthOrderMoney;
    }

    public void setMonthOrderMoney(BigDecimal monthOrderMoney) {
        this.monthOrderMoney = monthOrderMoney;
    }

    public BigDecimal getOrderMoneyTotal() {
        return orderMoneyTotal == null ? new BigDecimal(0) : orderMoneyTotal;
    }

    public void setOrderMoneyTotal(BigDecimal orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }
}
