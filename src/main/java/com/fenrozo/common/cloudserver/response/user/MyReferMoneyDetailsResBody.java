/*
 * Extends ListResult with three BigDecimal totals. The order and refer totals pass through as set,
 * null included. Only the high-shop consume total is defaulted to zero on read.
 */
package com.fenrozo.common.cloudserver.response.user;

import com.fenrozo.common.ListResult;

import java.math.BigDecimal;

public class MyReferMoneyDetailsResBody<T> extends ListResult<T> {

    private BigDecimal orderMoneyTotal;//订单收益总额

    private BigDecimal referMoneyTotal;//推荐奖励总额

    public BigDecimal getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(BigDecimal orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public BigDecimal getReferMoneyTotal() {
        return referMoneyTotal;
    }

    public void setReferMoneyTotal(BigDecimal referMoneyTotal) {
        this.referMoneyTotal = referMoneyTotal;
    }

    private BigDecimal highShopConsumeMoneyTotal;

    /**
     * A null field is replaced by new BigDecimal(0) and stored, so later reads return that same
     * zero until a setter changes it.
     */
    public BigDecimal getHighShopConsumeMoneyTotal() {
        if(highShopConsumeMoneyTotal==null){
            highShopConsumeMoneyTotal=new BigDecimal(0);
        }
        return highShopConsumeMoneyTotal;
    }

    public void setHighShopConsumeMoneyTotal(BigDecimal highShopConsumeMoneyTotal) {
        this.highShopConsumeMoneyTotal = highShopConsumeMoneyTotal;
    }
}
