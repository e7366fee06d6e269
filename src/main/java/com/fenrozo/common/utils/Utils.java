/*
 * Holds the application context, captured once when this class is first initialized.
 */
package com.fenrozo.common.utils;

import android.content.Context;

/**
 * 全局 Context，即 Application
 */
public class Utils {

    public static Context context = ApplicationUtil.getApplication();
}
