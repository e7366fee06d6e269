/*
 * One order that earned referral income, with its shop, settlement amount, platform share rate,
 * pay type and the consuming member's mobile number. Unlike OrderDetailResponse, orderTime is not
 * parsed here.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 推荐收益明细
 */
public class MyReferMoneyDetailResBody implements Serializable {

    private String orderId;
    /**
     * Kept as raw text.
     */
    private String orderTime;
    private String shopName;
    //RecommendTypeEnum
    private Integer shopRecommendType;
    private BigDecimal settlePrice;
    //平台分成比例
    private BigDecimal platformShareRate;
    //PayType
    private Integer payType;
    //消费会员手机号
    private String userMobile;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getShopName() {
        return shopName;
    }

    public Integer getShopRecommendType() {
        return shopRecommendType;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public BigDecimal getPlatformShareRate() {
        return platformShareRate;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
