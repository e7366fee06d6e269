/*
 * Immutable event carrying one key string that tells receivers which home-screen button was
 * pressed.
 */
package com.fenrozo.bean.busiss;

/**
 * 首页按钮事件, key 如 "HOME_CONSUME_KEY"、"HOME_MARKER_KEY"
 */
public class HomeBusinessBean {

    private String key;

    public HomeBusinessBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
