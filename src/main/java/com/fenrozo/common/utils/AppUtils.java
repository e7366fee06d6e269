/*
 * Static helpers that read facts about the app and the device. Package queries go through
 * PackageManager; on a failed lookup they return an empty string, "0" or an empty list.
 * getMacAddress tries three sources in turn: Wi-Fi info, the wlan0 network interface, then a shell
 * read of the Wi-Fi interface's address file. It moves to the next source whenever one returns the
 * shared "02:00:00:00:00:00" value. getUniqueID hashes a device identifier joined with a MAC
 * string, and it needs ApplicationUtil to be initialised first.
 */
package com.fenrozo.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.fenrozo.common.crypto.HashUtils;
import com.fenrozo.common.utils.network.ShellUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class AppUtils {
    /**
     * 获取版本名称,显示给用户看的
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Stays empty if this app's own package cannot be found.
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取应用版本Code
     */
    public static String getAppVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Returned as text, so a failed lookup gives "0".
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode + "";
    }

    /**
     * 拿到本地的ip地址
     */
    public static String getLocalHostIp() {
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            // 遍历所用的网络接口
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();// 得到每一个网络接口绑定的所有ip
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                // 遍历每一个接口绑定的所有ip
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    // The first non-loopback IPv4 address found across all interfaces, in
                    // enumeration order, is returned. If there is none, or the interfaces cannot
                    // be listed, the result is the empty string.
                    if (!ip.isLoopbackAddress()
                            && InetAddressUtils.isIPv4Address(ip
                            .getHostAddress())) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("AppUtils", "获取本地ip地址失败");
            e.printStackTrace();
        }
        return ipaddress;
    }

    /**
     * 获取已安装的应用包列表并判断是否包含该包名
     */
    public static boolean isAvilible(Context context, String packagename) {
        // Lists every installed package before checking, so the cost grows with the number of
        // installed apps.
        PackageManager pManager = context.getPackageManager();
        // 获取手机内所有应用
        List<PackageInfo> plist = pManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageList = new ArrayList<String>();
        if (plist != null) {
            for (int i = 0; i < plist.size(); i++) {
                packageList.add(plist.get(i).packageName);
            }
        }
        // 判断是否已安装要查找的软件包名
        return packageList.contains(packagename);
    }

    /**
     * 判断是否有该包名
     *
     * @param context     上下文
     * @param packageName 被检测的软件包名
     * @return 是否有该包名
     */
    public static boolean existPackage(Context context, String packageName) {
        // An installed package with no launcher activity also gives null here, so this can return
        // false where isAvilible returns true.
        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (mainIntent == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取设备MAC地址
     */
    public static String getMacAddress(Context mContext) {
        String uniqueId = "";
        uniqueId = getMacAddressByWifiInfo(mContext);
        // Each fallback runs only when the previous source returned the shared value. If all three
        // do, the caller gets the text "please open wifi" instead of an address.
        if ("02:00:00:00:00:00".equals(uniqueId)) {
            uniqueId = getMacAddressByNetworkInterface();
            if ("02:00:00:00:00:00".equals(uniqueId)) {
                uniqueId = getMacAddressByFile();
                if ("02:00:00:00:00:00".equals(uniqueId)) {
                    uniqueId = "please open wifi";
                    return uniqueId;
                }
            }
        }
        return uniqueId;
    }

    /**
     * 通过WifiInfo获取Mac地址
     */
    @SuppressLint("HardwareIds")
    private static String getMacAddressByWifiInfo(Context context) {
        try {
            final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                final WifiInfo info = wifi.getConnectionInfo();
                if (info != null)
                    return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 遍历所有的网络接口，从接口wlan0获取mac地址
     */
    private static String getMacAddressByNetworkInterface() {
        try {
            List<NetworkInterface> nilist = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface ni : nilist) {
                // Only the interface named wlan0 is read, with the name compared ignoring case;
                // all other interfaces are skipped.
                if (ni.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two lowercase hex digits plus a colon, e.g. bytes
                            // 0x0a and 0xff give "0a:ff:"; the last colon is removed after the
                            // loop.
                            res1.append(String.format("%02x:", b));
                        }
                        return res1.deleteCharAt(res1.length() - 1).toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 通过shell命令读取wifi接口的address文件获取Mac地址
     */
    private static String getMacAddressByFile() {
        // Runs two shell steps: it reads the Wi-Fi interface name, then reads that interface's
        // address file. Each step goes on only when result is 0 and successMsg is non-null, and
        // the file text is returned as read.
        ShellUtils.CommandResult result = ShellUtils.execCmd("getprop wifi.interface", false);
        if (result.result == 0) {
            String name = result.successMsg;
            if (name != null) {
                result = ShellUtils.execCmd("cat /sys/class/net/" + name + "/address", false);
                if (result.result == 0) {
                    if (result.successMsg != null) {
                        return result.successMsg;
                    }
                }
            }
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 获取手机Manufacturer 制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获得手机型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Removes all whitespace, e.g. "AB 12 C" becomes "AB12C"; a null model becomes an
            // empty string.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 获取手机Mode 型号
     */
    public static String gtPhoneModer() {
        // Unlike getModel, this returns the raw value with its spaces kept.
        return Build.MODEL;
    }

    /**
     * 获取手机Android 版本
     */
    public static String getVersion() {
        return "android_" + Build.VERSION.RELEASE;
    }

    /**
     * 获取手机唯一的标识 AndroidId或IMEI与Mac的hash
     */
    public static String getUniqueID() {
        String imei = "";
        // From Android M on, the Android ID is used, and the telephony device ID is read only when
        // that ID string is empty. Below M, the device ID is used directly. Both paths call
        // ApplicationUtil.getApplication, which throws if init was never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0+ 使用
            imei += "" + DeviceUtils.getAndroidID();
            if (TextUtils.isEmpty(imei)) {
                TelephonyManager mTelephonyMgr = (TelephonyManager) ApplicationUtil.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
                if (mTelephonyMgr != null && mTelephonyMgr.getDeviceId() != null) {
                    imei += mTelephonyMgr.getDeviceId();
                }
            }
        } else {
            // 6.0以下使用
            TelephonyManager mTelephonyMgr = (TelephonyManager) ApplicationUtil.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyMgr != null && mTelephonyMgr.getDeviceId() != null) {
                imei += mTelephonyMgr.getDeviceId();
            }
        }
        // The identifier and the MAC string are joined before hashing, so the result changes if
        // either source changes.
        String mac = "" + DeviceUtils.getMacAddress();
        return HashUtils.hash(imei + mac);
    }

    /**
     * 获得手机Mac 地址
     */
    public static String getMac() {
        return DeviceUtils.getMacAddress();
    }

    /**
     * @Description 获取某个应用所声明的权限
     */
    public static List<String> getAppPemission(Context context, String packageName) {
        List<String> pemissions = new ArrayList<>();
        // 获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    packageName, PackageManager.GET_PERMISSIONS);
            // 权限集合
            String[] pem = packageInfo.requestedPermissions;
            if (pem != null) {
                pemissions.addAll(Arrays.asList(pem));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pemissions;
    }

    /**
     * @description 获取应用中所有Activity
     */
    public static List<String> getAppActivitys(Context context, String packageName) {
        List<String> activityList = new ArrayList<>();
        // 获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    packageName, PackageManager.GET_ACTIVITIES);
            // Each entry is an activity's class name. An unknown package, or any other exception,
            // gives an empty list.
            ActivityInfo[] activities = packageInfo.activities;
            if (activities != null) {
                for (int j = 0; j < activities.length; j++) {
                    activityList.add(activities[j].name); // 获取activity的名字
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activityList;
    }
}
