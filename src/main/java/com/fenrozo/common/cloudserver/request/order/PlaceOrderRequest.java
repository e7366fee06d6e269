/*
 * Body for placing an order. It carries the common BaseReqBody fields plus the order id, the user,
 * the shop, a title, the settlement amount and a status. It has setters only, except for
 * orderTitle, which can also be read back.
 */
package com.fenrozo.common.cloudserver.request.order;

import com.fenrozo.common.cloudserver.request.BaseReqBody;

import java.math.BigDecimal;

/**
 * 下单
 */
public class PlaceOrderRequest extends BaseReqBody {

    /**
     * The order id is supplied by the client rather than taken from a response here.
     */
    private String orderId;
    private Long userId;
    private Long shopId;
    private String orderTitle;
    //结算金额
    private BigDecimal settlePrice;
    //OrderStatus
    private Integer orderStatus;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }
}
