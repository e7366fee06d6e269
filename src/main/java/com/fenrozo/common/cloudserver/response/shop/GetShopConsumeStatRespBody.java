/*
 * Holds a shop consumption figure, a BigDecimal total and an order count, alongside a buyer
 * mobile, plus a toString for logging.
 */
package com.fenrozo.common.cloudserver.response.shop;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetShopConsumeStatRespBody implements Serializable {

    private BigDecimal consumeTotal;

    /**
     * Primitive int, so an unset count reads 0 while an unset consumeTotal reads null.
     */
    private int consumeNum;

    /**
     * 买家手机号
     */
    private String orderMobile;

    public BigDecimal getConsumeTotal() {
        return consumeTotal;
    }

    public void setConsumeTotal(BigDecimal consumeTotal) {
        this.consumeTotal = consumeTotal;
    }

    public int getConsumeNum() {
        return consumeNum;
    }

    public void setConsumeNum(int consumeNum) {
        this.consumeNum = consumeNum;
    }

    public String getOrderMobile() {
        return orderMobile;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    @Override
    public String toString() {
        // Wraps orderMobile in single quotes, so a null mobile prints as 'null' inside the quotes.
        return "GetShopConsumeStatRespBody{" +
                "consumeTotal=" + consumeTotal +
                ", consumeNum=" + consumeNum +
                ", orderMobile='" + orderMobile + '\'' +
                '}';
    }
}
