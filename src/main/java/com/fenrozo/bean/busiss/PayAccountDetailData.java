/*
 * One payment-account row for display. Title, amount and description are fixed at construction,
 * while the background resource may be set later.
 */
package com.fenrozo.bean.busiss;

import java.math.BigDecimal;

/**
 * 支付账户明细的一项 (账户名称、可用金额、使用说明、背景图)
 */
public class PayAccountDetailData {

    private String title;
    /**
     * BigDecimal keeps the amount exact, without floating-point rounding.
     */
    private BigDecimal amount;
    private String desc;
    //背景图, 0 表示使用默认背景
    private int resourceId;

    /**
     * This constructor leaves resourceId at 0, which selects the default background.
     */
    public PayAccountDetailData(String title, BigDecimal amount, String desc) {
        this.title = title;
        this.amount = amount;
        this.desc = desc;
    }

    public PayAccountDetailData(String title, BigDecimal amount, String desc, int resourceId) {
        // The first three fields are delegated to the shorter constructor before the background is
        // set.
        this(title, amount, desc);
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
