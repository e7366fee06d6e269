/*
 * Immutable event carrying which unsuccessful payment outcome occurred, so receivers can read its
 * message.
 */
package com.fenrozo.bean.event;

import com.fenrozo.bean.enumeration.PayResultEnum;

/**
 * 第三方支付失败/取消事件
 */
public class ErrorPayEvent {

    private PayResultEnum resultEnum;

    public ErrorPayEvent(PayResultEnum resultEnum) {
        this.resultEnum = resultEnum;
    }

    public PayResultEnum getResultEnum() {
        return resultEnum;
    }
}
