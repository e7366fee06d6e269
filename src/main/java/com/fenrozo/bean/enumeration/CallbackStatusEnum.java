/*
 * The two outcomes of a payment callback, with no code attached.
 */
package com.fenrozo.bean.enumeration;

/**
 * 支付回调状态
 */
public enum CallbackStatusEnum {
    SUCCESS,
    ERROR
}
