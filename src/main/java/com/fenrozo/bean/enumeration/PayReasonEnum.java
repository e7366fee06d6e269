/*
 * Payment reasons with codes 1 to 4, each with display text.
 */
package com.fenrozo.bean.enumeration;

/**
 * 支付原因 (payReason)
 */
public enum PayReasonEnum {
    PAY_ORDER(1, "支付订单"),
    USER_RECHARG(2, "充值"),
    MAKER(3, "成为创客"),
    PARTNER(4, "成为合伙人");

    private int value;
    private String desc;

    PayReasonEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Compares raw codes: isMaker(3) is true, while isPartner(3) is false.
     */
    public static boolean isMaker(int value) {
        return MAKER.value == value;
    }

    public static boolean isPartner(int value) {
        return PARTNER.value == value;
    }
}
