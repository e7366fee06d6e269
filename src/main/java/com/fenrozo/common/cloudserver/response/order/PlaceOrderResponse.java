/*
 * Result of placing an order: the order id the server returns.
 */
package com.fenrozo.common.cloudserver.response.order;

import java.io.Serializable;

/**
 * 下单返回
 */
public class PlaceOrderResponse implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
