/*
 * Holds three payment-channel fields and has setters only. With no getters, its values are read
 * only by reflection, as when it is turned into the JSON string.
 */
package com.fenrozo.bean.busiss;

/**
 * 微信支付渠道参数, 以 JSON 串放入 PayBy3rdRequst.channelParameter
 */
public class ChannelParameter {

    private String appcode;
    //商品描述
    private String body;
    //终端IP
    private String spbill_create_ip;

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.spbill_create_ip = spbill_create_ip;
    }
}
