/*
 * One entry in an account payment: which account type pays and how much. It is used as a list item
 * of AccountPayRequest.
 */
package com.fenrozo.common.cloudserver.request.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 账户支付的一项: 账户类型及其支付金额
 */
public class AccountPayInfoRequest implements Serializable {

    private Integer payType;
    private BigDecimal payAmount;

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }
}
