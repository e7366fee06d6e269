/*
 * Checks strings for dotted IPv4 form and turns the WiFi connection's integer IP into dotted text.
 */
package com.fenrozo.common.utils;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.regex.Pattern;

/**
 * IP 地址工具
 */
public class InetAddressUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)){3}$");

    public static boolean isIPv4Address(String address) {
        return address != null && IPV4.matcher(address).matches();
    }

    /**
     * WiFi 下本机 IP，如 192.168.1.10
     */
    public static String getWIFILocalIpAdress(Application application) {
        WifiManager wifiManager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
