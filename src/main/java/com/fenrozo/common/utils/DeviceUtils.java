/*
 * Reads device identity values through the application context, namely the Android ID from secure
 * settings and a MAC address from AppUtils, and builds a manufacturer, model and release string
 * from the build constants.
 */
package com.fenrozo.common.utils;

import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getAndroidID() {
        return Settings.Secure.getString(ApplicationUtil.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMacAddress() {
        return AppUtils.getMacAddress(ApplicationUtil.getApplication());
    }

    /**
     * 厂商 型号 Android 版本，如 Xiaomi MI6 Android 7.1.1
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
