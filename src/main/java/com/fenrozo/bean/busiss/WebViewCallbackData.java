/*
 * Read-only view of the JSON an H5 page sends back. No constructor or setter here fills the
 * fields, so any field missing from that JSON stays null.
 */
package com.fenrozo.bean.busiss;

/**
 * H5 页面通过 "app:webaction===<json>" 回调 App 时的数据, action 见 WebViewActionEnum
 */
public class WebViewCallbackData {

    private String action;
    private String cid;
    private String mobile;
    private String orderId;
    private String userId;

    public String getAction() {
        return action;
    }

    public String getCid() {
        return cid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }
}
