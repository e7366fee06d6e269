/*
 * Resource and screen helpers that all resolve through the application context, so strings, colors
 * and drawables follow the application's configuration and theme rather than an activity's. They
 * also convert dip, measure the screen and the navigation bar, and style TextViews.
 */
package com.fenrozo.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 界面资源工具类，资源取自全局application
 */
public class UIUtils {

    private static Context getContext() {
        return ApplicationUtil.getApplication();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return ContextCompat.getColorStateList(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * 尺寸资源的像素值
     */
    public static int getDimens(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dip at density 2.75 gives 27.5 plus 0.5, which is cast
        // to 28.
        return (int) (dip * density + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 底部虚拟按键栏的高度，没有时为0
     */
    public static int getBottomStatusHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics realMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Full display height minus usable height, so 2340 real and 2214 usable give 126; without
        // a bar both heights match and the result is 0.
        return realMetrics.heightPixels - metrics.heightPixels;
    }

    /**
     * 给文字加下划线
     */
    public static void setViewUnderline(TextView... views) {
        for (TextView view : views) {
            // OR keeps flags already set on the paint, such as strike-through.
            view.getPaint().setFlags(view.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            view.getPaint().setAntiAlias(true);
        }
    }

    /**
     * 把参数以指定颜色填入格式化文字（%s）
     */
    public static CharSequence setTextColor(String format, int color, String[] args) {
        // The mask drops alpha, so 0xFFFF5722 becomes #FF5722.
        String hexColor = String.format("#%06X", 0xFFFFFF & color);
        Object[] coloredArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Each argument is HTML-escaped so its own < or & shows as text; the format string
            // itself is not escaped and is parsed as HTML.
            coloredArgs[i] = "<font color=\"" + hexColor + "\">" + TextUtils.htmlEncode(args[i]) + "</font>";
        }
        // Each %s in format needs an entry in args, otherwise String.format throws
        // MissingFormatArgumentException.
        return Html.fromHtml(String.format(format, coloredArgs));
    }
}
