/*
 * Supplies the fixed app-name string for the Android client, read through getValue.
 */
package com.fenrozo.common.enums;

/**
 * 版本检查时的应用名称 (appName)
 */
public enum AppName {

    C_ANDROID("sxtc_c_android"); // C端Android

    private String value;

    AppName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
