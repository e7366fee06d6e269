/*
 * One line of a user's account bill, as received from the server. Its month, weekday and
 * clock-time labels are derived on request from createTime, which must be "yyyy-MM-dd HH:mm:ss";
 * nothing is cached. If the text can't be parsed, each label returns createTime unchanged.
 */
package com.fenrozo.common.cloudserver.response.bill;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用户账单明细; 月份、星期、时间由 createTime 得出
 */
public class GetUserBillDetailRespBody implements Serializable {

    private String orderId;
    private Long transactionId;
    //UserBillTypeEnum
    private Integer userBillType;
    //方向: 1 收入
    private Integer billDirection;
    private BigDecimal money;
    //交易后余额
    private BigDecimal accountAfterAmount;
    private String billTitle;
    private String billDesc;
    private String billTag;
    private String shopName;
    /**
     * Expected in "yyyy-MM-dd HH:mm:ss" form; the derived labels depend on it.
     */
    private String createTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getUserBillType() {
        return userBillType;
    }

    public void setUserBillType(Integer userBillType) {
        this.userBillType = userBillType;
    }

    public Integer getBillDirection() {
        return billDirection;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public BigDecimal getAccountAfterAmount() {
        return accountAfterAmount;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public String getBillDesc() {
        return billDesc;
    }

    public String getBillTag() {
        return billTag;
    }

    public void setBillTag(String billTag) {
        this.billTag = billTag;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMonth() {
        // Gives the year and month with the Chinese year and month characters.
        return formatTime(createTime, "yyyy年MM月");
    }

    public String getWeek() {
        // With the Chinese locale, EEEE gives the full weekday name, such as "星期一".
        return formatTime(createTime, "EEEE");
    }

    public String getHouse() {
        // Gives the 24-hour clock time: an entry created at 14:30:00 shows "14:30".
        return formatTime(createTime, "HH:mm");
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss" 格式的时间转为 pattern 格式, 无法解析时原样返回
     */
    private static String formatTime(String time, String pattern) {
        // A missing time gives null for every label rather than an empty string.
        if (time == null) {
            return null;
        }
        try {
            // A new formatter is built for each call, so no SimpleDateFormat instance is shared
            // between threads.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            // Any unparseable text, for example a value that holds only a date, is returned as it
            // is, so the labels may show the raw time.
            return time;
        }
    }
}
