/*
 * Details of one order as received from the server, including an optional list of payments. It
 * derives display labels from orderTime, which is expected in "yyyy-MM-dd HH:mm:ss" form. The
 * labels are a year-month label, a month-day-time label, or any caller pattern. orderTime is
 * parsed again on each call, and unparseable text is returned as it is.
 */
package com.fenrozo.common.cloudserver.response.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情; 月份与显示时间由 orderTime 得出
 */
public class OrderDetailResponse implements Serializable {

    private String orderId;
    private Long shopId;
    private String shopName;
    private Long shopLogoId;
    //RecommendTypeEnum
    private Integer recommendType;
    //是否自营商城订单
    private boolean selfMall;
    private String orderTitle;
    private BigDecimal settlePrice;
    //返利
    private BigDecimal rebateMoney;
    //OrderStatus
    private Integer orderStatus;
    //PayStatusEnum
    private Integer payStatus;
    private String orderTime;
    private String remark;
    /**
     * May be null when the server sends no payments.
     */
    private List<OrderPayDto> payList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Long getShopLogoId() {
        return shopLogoId;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    public boolean isSelfMall() {
        return selfMall;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getRebateMoney() {
        return rebateMoney;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getRemark() {
        return remark;
    }

    public List<OrderPayDto> getPayList() {
        return payList;
    }

    public String getOrderMonth() {
        // Year and month with the Chinese year and month characters.
        return formatTime(orderTime, "yyyy年MM月");
    }

    /**
     * The pattern must be valid for SimpleDateFormat. Only ParseException is caught below, so a
     * malformed pattern throws here.
     */
    public String getOrderMonth(String pattern) {
        return formatTime(orderTime, pattern);
    }

    public String getFormOrderTime() {
        // Example: an order placed at 14:30:00 shows as its two-digit month and day followed by
        // "14:30".
        return formatTime(orderTime, "MM-dd HH:mm");
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 格式的时间转为 pattern 格式, 无法解析时原样返回
     */
    private static String formatTime(String time, String pattern) {
        // Null orderTime gives null labels.
        if (time == null) {
            return null;
        }
        try {
            // A fresh formatter is built for each call, so no SimpleDateFormat instance is shared
            // between threads.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            // Text that doesn't match the expected form is returned unchanged.
            return time;
        }
    }
}
