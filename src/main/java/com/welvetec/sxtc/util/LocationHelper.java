/*
 * Keeps a single lazily built AMapLocationClient behind a holder-class singleton and runs
 * one-shot, high-accuracy location requests on it, with addresses included. requestLocation builds
 * the client if needed, calls startLocation, and only then sets the listener. removeListener
 * unregisters a listener only if the client has already been built.
 */
package com.welvetec.sxtc.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenrozo.common.utils.ApplicationUtil;

/**
 * 位置信息获取工具
 */

public class LocationHelper {
    private AMapLocationClient locationClient;

    public static LocationHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void removeListener(AMapLocationListener listener) {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * 设置定位监听,并启动定位
     * @param listener
     */
    public void requestLocation(Context context, AMapLocationListener listener) {
        // startLocation has already run inside ensureClient by the time the listener is set here.
        AMapLocationClient client = ensureClient(context);
        client.setLocationListener(listener);
    }

    /**
     * 确保定位服务已经启动
     * @param context
     * @return
     */
    private AMapLocationClient ensureClient(Context context) {
        if (locationClient == null) {
            // The client is built on the application context, not on the context passed in, and
            // that single client is kept for the life of the singleton.
            locationClient = new AMapLocationClient(ApplicationUtil.getApplication());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // 高精度
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 获取地址信息
            option.setNeedAddress(true);
            // 只定位一次
            option.setOnceLocation(true);
            option.setWifiActiveScan(true);
            // 关闭模拟位置
            option.setMockEnable(false);
            locationClient.setLocationOption(option);

        }
        // startLocation is called on every request, not just when the client is first created, so
        // each request starts a new one-shot fix.
        locationClient.startLocation();
        return locationClient;
    }

    /**
     * 内部静态类实现单例
     */
    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, and the JVM's class
         * initialisation creates the instance exactly once.
         */
        private static LocationHelper INSTANCE = new LocationHelper();
    }
}
