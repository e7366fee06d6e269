/*
 * Order lifecycle states, each pairing a Chinese label with a stored integer; valueOf maps a
 * stored value back and isFinish tests for completion.
 */
package com.fenrozo.common.enums;

/**
 * 订单状态
 */
public enum OrderStatus {

    BOOKED("已预定", 0), //预定
    OPEN("已开单", 1), //开单
    SEND("派送中", 2),   //派送中
    SETTLE("已完成", 3),  //完成
    TEMP("临时订单-99(内部用,不做展示)", 99), //临时订单 不对外展示
    ;

    private String name;
    private int value;

    OrderStatus(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }


    public int getValue() {
        return value;
    }

    /**
     * Unlike MemberType.valueOf, null or an unknown value such as 4 yields null, so the result
     * needs a check.
     */
    public static OrderStatus valueOf(Integer value) {
        OrderStatus result = null;
        if(value!=null) {
            for (OrderStatus item : OrderStatus.values()) {
                if (item.getValue() == value) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * True only for 3 (SETTLE); the null check runs first, so a null status gives false instead of
     * failing on unboxing.
     */
    public static boolean isFinish(Integer orderStatus){
        return  (orderStatus != null &&  SETTLE.getValue() == orderStatus);
    }

}
