/*
 * Result of a payment query, which reports whether the payment has completed and for how much.
 */
package com.fenrozo.common.cloudserver.response.transaction;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 支付结果
 */
public class GetPayResultResBody implements Serializable {

    private String orderId;
    private BigDecimal payAmount;
    //支付状态: 0-等待确认支付密码, 1-支付成功
    private int payStatus;
    private long createTime;

    public String getOrderId() {
        return orderId;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Only status 1 counts as success; 0 and any other value give false.
     */
    public boolean isSuccess() {
        return payStatus == 1;
    }
}
