/*
 * Request to pay an order from account balances, with the common app fields included. The amount
 * may be split across account types through payInfo; the class itself does no check that the parts
 * add up to orderAmount.
 */
package com.fenrozo.common.cloudserver.request.pay;

import com.fenrozo.common.cloudserver.request.BaseReqBody;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账户余额支付
 */
public class AccountPayRequest extends BaseReqBody {

    private String orderId;
    private Long userId;
    private BigDecimal orderAmount;
    /**
     * The payment password as the caller gives it.
     */
    private String payPassword;
    /**
     * One AccountPayInfoRequest for each account type used.
     */
    private List<AccountPayInfoRequest> payInfo;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setPayInfo(List<AccountPayInfoRequest> payInfo) {
        this.payInfo = payInfo;
    }
}
