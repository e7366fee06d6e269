/*
 * Carries one order id, given to the constructor and read back through getOrderId.
 */
package com.fenrozo.bean.event;

public class MallOrderPayEvent {
    String orderId;

    public MallOrderPayEvent(String orderId) {
        this.orderId = orderId;
    }
    public String getOrderId(){
        return orderId;
    }
}
