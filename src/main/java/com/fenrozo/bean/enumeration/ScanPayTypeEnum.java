/*
 * Classifies how a scan-to-pay request arrived, each constant pairing a URL fragment and a type
 * name with a Chinese description and page title. Callers get a constant either from a received
 * URL through getEnumByUrl or from a stored name through getEnumByName, and can then pass it to
 * isOnlinePay.
 */
package com.fenrozo.bean.enumeration;

public enum  ScanPayTypeEnum {

    SHOP_DETAIL("pay_shop_detail", "pay_shop_detail","商家详情页面确认下单","在线买单"),
    STATIC_CODE("shop.example/sp", "pay_shop_static_code","扫商家静态码","面对面收银"),
    DYNAMIC_CODE("shop.example/o", "pay_shop_dynamic_code","扫商家动态码","面对面收银"),
    HTML_URL("app:webaction===", "html_url","html交互","在线买单"),
    MALL_ORDER("mall_order", "mall_order","三享精品订单","在线买单");

    String url;
    String name;
    String desc;
    String title;

    ScanPayTypeEnum(String url, String name, String desc,String title) {
        this.url = url;
        this.name = name;
        this.desc = desc;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the first constant, in declaration order, whose url fragment occurs anywhere in the
     * given string, or null when none does; url must be non-null because contains is called on it.
     */
    public static ScanPayTypeEnum getEnumByUrl(String url) {
        ScanPayTypeEnum[] scanPayTypeEnums = values();
        if (scanPayTypeEnums != null) {
            for (int i = 0; i < scanPayTypeEnums.length; i++) {
                ScanPayTypeEnum scanPayTypeEnum = scanPayTypeEnums[i];
                if (url.contains(scanPayTypeEnum.getUrl())) {
                    return scanPayTypeEnum;
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on name; a null or unknown name falls back to SHOP_DETAIL rather
     * than null.
     */
    public static ScanPayTypeEnum getEnumByName(String name) {
        ScanPayTypeEnum[] scanPayTypeEnums = values();
        ScanPayTypeEnum scanPayTypeEnum = null;
        if (scanPayTypeEnums != null) {
            for (int i = 0; i < scanPayTypeEnums.length; i++) {
                scanPayTypeEnum = scanPayTypeEnums[i];
                if (scanPayTypeEnum.getName().equals(name)) {
                    return scanPayTypeEnum;
                }
            }
        }
        return SHOP_DETAIL;
    }

    /**
     * True only for STATIC_CODE, DYNAMIC_CODE and MALL_ORDER; null, SHOP_DETAIL and HTML_URL give
     * false.
     */
    public static boolean isOnlinePay(ScanPayTypeEnum scanPayTypeEnum) {
        return scanPayTypeEnum != null && (scanPayTypeEnum == STATIC_CODE
                                            || scanPayTypeEnum == DYNAMIC_CODE
                                            || scanPayTypeEnum == MALL_ORDER);
    }

}
