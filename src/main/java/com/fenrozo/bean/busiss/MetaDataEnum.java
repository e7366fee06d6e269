/*
 * Maps each constant to a metadata key string. Most keys equal the constant's name, while MAP_KEY
 * uses a dotted key instead.
 */
package com.fenrozo.bean.busiss;

public enum MetaDataEnum {
    UMENG_APPKEY("UMENG_APPKEY"),
    UMENG_CHANNEL("UMENG_CHANNEL"),
    PUSH_APPID("PUSH_APPID"),
    PUSH_APPKEY("PUSH_APPKEY"),
    PUSH_APPSECRET("PUSH_APPSECRET"),
    MI_PUSH_APPID("MI_PUSH_APPID"),
    MI_PUSH_APPKEY("MI_PUSH_APPKEY"),
    MAP_KEY("com.amap.api.v2.apikey"),
    EASEMOB_APPKEY("EASEMOB_APPKEY");

    String name;

    MetaDataEnum(String name) {
        this.name = name;
    }

    /**
     * Returns the string passed to the constructor, not the enum's name(); the two differ for
     * MAP_KEY.
     */
    public String getName() {
        return name;
    }
}
