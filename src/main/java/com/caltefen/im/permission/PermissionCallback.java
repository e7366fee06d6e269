package com.caltefen.im.permission;

/**
 * 权限申请的结果。
 */
public interface PermissionCallback {
    /**
     * 所申请的权限都已获得
     */
    void onGranted();

    /**
     * @param permission 第一个被拒绝的权限
     */
    void onDenied(String permission);
}
