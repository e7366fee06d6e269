/*
 * Carries shop order statistics as a serializable response: a per-day list, a detail list, a sale
 * amount and count, and a platform income total. Each is read and written through plain accessors,
 * with no defaults and no computation.
 */
package com.fenrozo.common.cloudserver.response.shop;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ShopOrderStatResponse implements Serializable {


    //天天购买订单数 和金额
    private List<DayOrderMoney> dayOrderMoneys;

    /**
     * The getter returns this list reference exactly as stored, so callers see, and can change,
     * the same list the setter received.
     */
    private List<ShopOrderStatInfoResp> lst;

    public List<DayOrderMoney> getDayOrderMoneys() {
        return dayOrderMoneys;
    }

    public void setDayOrderMoneys(List<DayOrderMoney> dayOrderMoneys) {
        this.dayOrderMoneys = dayOrderMoneys;
    }

    private BigDecimal orderSalePrice;

    /**
     * 销量
     */
    private Integer orderSaleNum;

    public BigDecimal getOrderSalePrice() {
        return orderSalePrice;
    }

    public void setOrderSalePrice(BigDecimal orderSalePrice) {
        this.orderSalePrice = orderSalePrice;
    }

    public Integer getOrderSaleNum() {
        return orderSaleNum;
    }

    public void setOrderSaleNum(Integer orderSaleNum) {
        this.orderSaleNum = orderSaleNum;
    }

    /**
     * Platform income is a Double, unlike the BigDecimal sale amount, so callers that combine the
     * two must convert one type explicitly.
     */
    public Double getPlatformTotalIncomePrices() {
        return platformTotalIncomePrices;
    }

    public void setPlatformTotalIncomePrices(Double platformTotalIncomePrices) {
        this.platformTotalIncomePrices = platformTotalIncomePrices;
    }

    /**
     * 平台总收入金额
     */
    private Double platformTotalIncomePrices;




    public List<ShopOrderStatInfoResp> getLst() {
        return lst;
    }

    public void setLst(List<ShopOrderStatInfoResp> lst) {
        this.lst = lst;
    }
}
