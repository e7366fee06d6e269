/*
 * Result of starting a payment through a third-party channel. channelData is passed on as text,
 * not parsed.
 */
package com.fenrozo.common.cloudserver.response.pay;

import java.io.Serializable;

/**
 * 第三方支付返回: channelData 为渠道的支付参数 (JSON 串)
 */
public class PayBy3rdResponse implements Serializable {

    private Long transactionId;
    private String channelData;

    public Long getTransactionId() {
        return transactionId;
    }

    public String getChannelData() {
        return channelData;
    }
}
