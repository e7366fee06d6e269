/*
 * Holds one process-wide Application reference. init must run before getApplication, which
 * otherwise throws a RuntimeException.
 */
package com.fenrozo.common.utils;

import android.app.Application;

/**
 * 获取全局application对象 省的每次都传
 */
public class ApplicationUtil {
    private static Application sContext;

    public static void init(Application application) {
        sContext = application;
    }

    public static Application getApplication() {
        if (null == sContext) {
            throw new RuntimeException("需要在application onCreate中初始化该工具类");
        }
        return sContext;
    }
}
