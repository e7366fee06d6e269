/*
 * Renders any view offscreen into a new ARGB_8888 bitmap of exactly width by height pixels, after
 * forcing measure and layout to that size.
 */
package com.welvetec.sxtc.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 把控件按给定宽高(px)布局后画成图片
     */
    public static Bitmap fromView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Laid out at the origin so the drawing lines up with the bitmap's top-left corner.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
