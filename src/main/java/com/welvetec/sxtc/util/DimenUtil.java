/*
 * Converts dp to whole pixels by screen density, rounding half up: 3dp at density 1.5 gives 5.
 */
package com.welvetec.sxtc.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
