/*
 * Keeps update settings in static fields that UpdateBuilder reads when a check or download runs,
 * so they must be set before then. with creates a fresh builder for one activity on each call.
 */
package com.fenrozo.common.update;

import android.app.Activity;

/**
 * 应用升级：全局设置，用 with(activity) 开始一次检查
 */
public class UpdateManager {

    /** 版本检查地址 */
    static String updateUrl;

    /** 渠道 */
    static String channel;

    /** 下载时不显示进度，只在完成时通知 */
    static boolean hideProgress;

    /** 开始下载后打开系统下载页 */
    static boolean showPluginPage;

    /** 安装包保存在公共下载目录(卸载后保留)，否则在应用自己的目录 */
    static boolean persistUpdateDir;

    /** 安装包文件名带版本号 */
    static boolean versionedDownload;

    /**
     * Only sets URL and channel; the boolean options stay false until their setters run.
     */
    public static void init(String url, String channel) {
        setUpdateUrl(url, channel);
    }

    public static void setUpdateUrl(String url, String channel) {
        UpdateManager.updateUrl = url;
        UpdateManager.channel = channel;
    }

    public static void setHideProgress(boolean hideProgress) {
        UpdateManager.hideProgress = hideProgress;
    }

    public static void setShowPluginPage(boolean showPluginPage) {
        UpdateManager.showPluginPage = showPluginPage;
    }

    public static void setPersistUpdateDir(boolean persistUpdateDir) {
        UpdateManager.persistUpdateDir = persistUpdateDir;
    }

    public static void setVersionedDownload(boolean versionedDownload) {
        UpdateManager.versionedDownload = versionedDownload;
    }

    /**
     * Each call returns an independent builder; flags set on one do not carry over to another.
     */
    public static UpdateBuilder with(Activity activity) {
        return new UpdateBuilder(activity);
    }
}
