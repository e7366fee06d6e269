/*
 * Turns a location result into display text, preferring the full address.
 */
package com.fenrozo.common.utils;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果工具
 */
public class LocationUtils {

    /**
     * 定位地址：有详细地址用详细地址，否则用 城市+区县
     */
    public static String getLocation(AMapLocation location) {
        // A whitespace-only address counts as missing here.
        if (StringUtils.isNotEmpty(location.getAddress())) {
            return location.getAddress();
        }
        // Missing parts become empty, so with neither city nor district the result is an empty
        // string, while a null location throws NullPointerException.
        return StringUtils.nullToDefault(location.getCity(), "") + StringUtils.nullToDefault(location.getDistrict(), "");
    }
}
