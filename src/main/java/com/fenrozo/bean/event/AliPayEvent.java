package com.fenrozo.bean.event;

/**
 * 支付宝支付结果事件: status 为支付宝返回的 resultStatus, type 为 Pay3rdPayTypeEnum 的 type
 */
public class AliPayEvent {

    private String status;
    private String type;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
