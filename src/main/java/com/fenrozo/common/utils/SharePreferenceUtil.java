/*
 * Keeps two private SharedPreferences files: typed settings reached through the caller's Context,
 * and string cache entries always reached through the application. Writes use apply, so reads see
 * the new value at once while the disk write happens in the background.
 */
package com.fenrozo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取：普通配置存在 sxtc_config，接口缓存存在 sxtc_cache
 */
public class SharePreferenceUtil {

    private static final String CONFIG = "sxtc_config";

    private static final String CACHE = "sxtc_cache";

    private static SharedPreferences config(Context context) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    /**
     * Takes no Context, so cache calls work without an activity or view at hand.
     */
    private static SharedPreferences cache() {
        return ApplicationUtil.getApplication().getSharedPreferences(CACHE, Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String key, String value) {
        config(context).edit().putString(key, value).apply();
    }

    public static void setValue(Context context, String key, int value) {
        config(context).edit().putInt(key, value).apply();
    }

    public static void setValue(Context context, String key, boolean value) {
        config(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 不存在时返回 null
     */
    public static String getString(Context context, String key) {
        return config(context).getString(key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return config(context).getString(key, defaultValue);
    }

    /**
     * 不存在时返回 0
     */
    public static int getInt(Context context, String key) {
        // A key stored under another type, such as a String, makes this read throw
        // ClassCastException.
        return config(context).getInt(key, 0);
    }

    /**
     * 不存在时返回 false
     */
    public static boolean getBoolean(Context context, String key) {
        return config(context).getBoolean(key, false);
    }

    /**
     * Returns null when the key was never cached.
     */
    public static String getCacheValue(String key) {
        return cache().getString(key, null);
    }

    public static void setCacheValue(String key, String value) {
        cache().edit().putString(key, value).apply();
    }
}
