/*
 * Forwards messages to android.util.Log only while DEBUG is set. The one-argument variants use a
 * fixed tag: "legend" for i, e, v, d and ee, and "wtf" for wtf.
 */
package com.fenrozo.common.utils;

import android.util.Log;

/**
 * 日志帮助类
 */
public class LogUtil {

    /**
     * A compile-time constant checked by every method, so setting it false silences all output
     * from this class and lets the compiler drop the guarded calls.
     */
    public static final boolean DEBUG = true;

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }

    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i("legend", msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e("legend", msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG) {
            Log.v("legend", msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d("legend", msg);
        }
    }

    public static void ee(String msg) {
        if (DEBUG) {
            Log.v("legend", msg);
        }
    }

    /**
     * Logs at info level under the tag "wtf" and does not call Log.wtf.
     */
    public static void wtf(String msg){
        if(DEBUG){
            Log.i("wtf",msg);
        }
    }
}
