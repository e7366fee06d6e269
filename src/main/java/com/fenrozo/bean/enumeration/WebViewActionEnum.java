/*
 * Maps each web view action constant to a fixed string that getAction returns; constant names and
 * strings differ, so RED_PACKET gives "homePage" and MALL gives "mallGoods".
 */
package com.fenrozo.bean.enumeration;

/**
 * webview 枚举
 */
public enum WebViewActionEnum {
    /**
     * 抢红包
     */
    RED_PACKET("homePage"),
    /**
     * 商城
     */
    MALL("mallGoods"),
    /**
     * 分享
     */
    SHARE("share"),
    /**
     * 意见反馈
     */
    FEED_BACK("feedback"),
    /**
     * 升级商家
     */
    UPGRADE("upgrade"),
    /**
     * 商品列表
     */
    SHOPLIST("shoplist");

    String action;

    WebViewActionEnum(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
